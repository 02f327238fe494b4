// Plain stand-in for the TikTok open SDK, written for this build: the app's client key.
package tiktok;

public final class TikTokSdkConfig {
    private final String clientKey;

    public TikTokSdkConfig(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getClientKey() {
        return clientKey;
    }
}
