package app.runtime;

public abstract class ThreadLocalHolder {
    private static final boolean enabled;
    private static final ThreadLocal[] threadLocals;

    static {
        // Assigned only here, so isEnabled always returns false.
        enabled = false;
        // Four ThreadLocals, created here with no initial value.
        final ThreadLocal[] threadLocalArray = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArray[i] = new ThreadLocal();
        }
        threadLocals = threadLocalArray;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
