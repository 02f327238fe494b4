// Plain stand-in of the sandbox engine's (app.dravarix) logger, written for this build: Android's log.
package app.dravarix.helper.utils.dlog;

import android.util.Log;

public final class DLogger {
    private DLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
