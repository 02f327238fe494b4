/*
 * Adapts Kotlin's Random to Java's ThreadLocalRandom. The raw bits and each ranged call come from
 * the current thread's generator, fetched anew on every call, so one instance can be shared across
 * threads.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class JavaThreadLocalRandom : kotlin.random.Random() {
    /**
     * The getter runs on each access, so it always yields the calling thread's generator.
     */
    val impl: Random
        get() = ThreadLocalRandom.current()

    /** The top [bitCount] bits of a random Int; 0 when bitCount is 0. */
    override fun nextBits(bitCount: Int): Int = impl.nextInt() ushr (32 - bitCount) and (-bitCount shr 31)

    public override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * until is exclusive, and ThreadLocalRandom throws IllegalArgumentException when from is not
     * below until.
     */
    public override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    public override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    public override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}
