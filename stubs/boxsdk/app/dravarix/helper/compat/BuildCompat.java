// Plain stand-in of the sandbox engine's (app.dravarix) Android version checks, written for this build.
package app.dravarix.helper.compat;

import android.os.Build;

public final class BuildCompat {
    private BuildCompat() {
    }

    /** Android 13 (Tiramisu) or later. */
    public static boolean isT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
