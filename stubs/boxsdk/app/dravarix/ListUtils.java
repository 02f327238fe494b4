// Plain stand-in of the sandbox engine's (app.dravarix) list helper, written for this build.
package app.dravarix;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
