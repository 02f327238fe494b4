// Plain stand-in for Google Play services' ProcessUtils, written for this build: the name of this process.
package com.google.android.gms.common.util;

import android.app.Application;
import android.os.Build;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * The name the system gave this process. Where none can be read, the app is taken to run in its
     * one main process, whose name is the package name; null when even that is not known yet.
     */
    public static String getMyProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object name = activityThread.getMethod("currentProcessName").invoke(null);
            if (name instanceof String && !((String) name).isEmpty()) {
                return (String) name;
            }
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return ((Application) app).getPackageName();
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // No framework state to read: fall through.
        }
        return null;
    }
}
