/*
 * Adapts the static BoxSDK.copyFileDocument to a raw Consumer, fixing the BoxSDK, context and
 * callback used for each DocumentFile a stream delivers.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

public final class BoxSDKFileConsumer implements Consumer {
    public final BoxSDK sdk;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public BoxSDKFileConsumer(BoxSDK sdk, Context context, HomeCopyFileCallBack callBack) {
        this.sdk = sdk;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // The cast throws ClassCastException for any element that is not a DocumentFile.
        BoxSDK.copyFileDocument(this.sdk, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
