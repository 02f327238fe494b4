// Plain stand-in for the TikTok open SDK, written for this build: the factory the answering activity uses.
package openapi;

import android.app.Activity;

import tiktokapi.TikTokOpenApi;
import tiktokfactory.TikTokApiFactory;

public final class ApiFactory {
    private ApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return TikTokApiFactory.create(activity);
    }
}
