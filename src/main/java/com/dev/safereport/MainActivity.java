/*
 * Loads the native library when the class initializes and forwards a string to its native
 * function.
 */
package com.dev.safereport;

public abstract class MainActivity {
    //加载jni
    static {
        System.loadLibrary("safereport");
    }

    public static native String getReportData(String JsonData);

    public static String fetchReportData(String input) {
        return getReportData(input);
    }
}
