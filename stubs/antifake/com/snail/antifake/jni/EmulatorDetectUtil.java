/*
 * Stand-in for the snail "antifake" emulator-detection library, written for this build.
 * The original probes the device natively; this one reads the android.os.Build fields and a few
 * well-known emulator files, which is enough for the app's risk report.
 */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

public final class EmulatorDetectUtil {

    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
    };

    private EmulatorDetectUtil() {
    }

    /** True when the Build fields or the file system look like an emulator. */
    public static boolean isEmulator(Context context) {
        return isEmulatorByBuild() || hasEmulatorFiles();
    }

    static boolean isEmulatorByBuild() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        String board = lower(Build.BOARD);

        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("/sdk_gphone")) {
            return true;
        }
        if (model.contains("google_sdk") || model.contains("emulator")
                || model.contains("android sdk built for") || model.contains("sdk_gphone")) {
            return true;
        }
        if (manufacturer.contains("genymotion") || manufacturer.contains("bluestacks")) {
            return true;
        }
        if (brand.startsWith("generic") && device.startsWith("generic")) {
            return true;
        }
        if (product.equals("sdk") || product.equals("google_sdk") || product.startsWith("sdk_")
                || product.contains("vbox86p") || product.contains("emulator")
                || product.contains("simulator")) {
            return true;
        }
        if (hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86")
                || hardware.contains("nox") || hardware.contains("ttvm")) {
            return true;
        }
        return board.contains("nox");
    }

    static boolean hasEmulatorFiles() {
        for (String path : EMULATOR_FILES) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException ignored) {
                // unreadable: treat as absent
            }
        }
        return false;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
