// Plain stand-in for Facebook Sharing, written for this build: a share is answered with a locally made post id.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

/**
 * No Facebook page opens. {@link #show} answers on the main thread through the registered
 * callback: success with post id "stub-post-...", or an error when the content has no link.
 */
public final class ShareDialog {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        final FacebookCallback<Sharer.Result> target = callback;
        Log.i("FacebookShare", "share " + (content == null ? null : content.getContentUrl()));
        if (target == null) {
            return;
        }
        main.post(() -> {
            if (content == null || content.getContentUrl() == null) {
                target.onError(new FacebookException("stand-in: nothing to share"));
            } else {
                target.onSuccess(new Sharer.Result("stub-post-" + UUID.randomUUID()));
            }
        });
    }
}
