package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Each call asks ThreadLocalRandom.current() instead of storing it, so every thread uses its own
 * generator.
 */
class JavaThreadLocalRandom : AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()

    public override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    public override fun nextInt(from: Int, until: Int): Int {
        // Throws IllegalArgumentException unless from < until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    public override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    public override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}
