/*
 * Binds a BoxSDK instance, a context and a callback, so each DocumentFile delivered to accept is
 * passed to the static BoxSDK.copyContextDocument with them.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

public final class BoxSDKContextConsumer implements Consumer {
    public final BoxSDK sdk;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public BoxSDKContextConsumer(BoxSDK sdk, Context context, HomeCopyFileCallBack callBack) {
        this.sdk = sdk;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // The instance is passed explicitly because the target method is static; a
        // non-DocumentFile element throws ClassCastException.
        BoxSDK.copyContextDocument(this.sdk, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
