// Plain stand-in for the TikTok open SDK, written for this build: keeps the configuration it is started with.
package tiktok;

import android.util.Log;

public final class TikTokSdk {
    private static volatile TikTokSdkConfig config;

    private TikTokSdk() {
    }

    public static void init(TikTokSdkConfig sdkConfig) {
        config = sdkConfig;
        Log.d("TikTokSdk", "init, client key " + (sdkConfig == null ? null : sdkConfig.getClientKey()));
    }

    /** The configuration given to init, or null before it. */
    public static TikTokSdkConfig getConfig() {
        return config;
    }
}
