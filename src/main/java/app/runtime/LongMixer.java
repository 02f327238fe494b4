package app.runtime;

public abstract class LongMixer {
    public static final long mixLong(long value) {
        return mixLongInternal(value);
    }

    private static final long mixLongInternal(long value) {
        // The argument is always odd: 5 becomes 11, and the top bit of value is shifted out.
        return PackedLong.from((value << 1) + 1L);
    }
}
