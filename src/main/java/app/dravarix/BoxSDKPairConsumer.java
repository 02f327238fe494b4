/*
 * Holds a BoxSDK, a name, a path, a context and a callback, and forwards each DocumentFile given
 * to accept to the static BoxSDK.copyPairDocument with them.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

public final class BoxSDKPairConsumer implements Consumer {
    public final BoxSDK sdk;
    public final String name;
    public final String path;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public BoxSDKPairConsumer(BoxSDK sdk, String name, String path, Context context, HomeCopyFileCallBack callBack) {
        this.sdk = sdk;
        this.name = name;
        this.path = path;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // The name precedes the path, as in the constructor; both are Strings, so swapping them
        // would still compile.
        BoxSDK.copyPairDocument(this.sdk, this.name, this.path, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
