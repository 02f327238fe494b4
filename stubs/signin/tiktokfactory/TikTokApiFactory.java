// Plain stand-in for the TikTok open SDK, written for this build: makes the API object for an activity.
package tiktokfactory;

import android.app.Activity;

import tiktokapi.TikTokOpenApi;

public final class TikTokApiFactory {
    private TikTokApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi(activity);
    }
}
