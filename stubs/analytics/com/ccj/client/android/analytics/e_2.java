// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: its log, written to android.util.Log.
package com.ccj.client.android.analytics;

import android.util.Log;

/** The SDK's logger under the name the app's code imports: c = debug, d = warning, e = error. */
public final class e_2 {
    private e_2() {
    }

    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
