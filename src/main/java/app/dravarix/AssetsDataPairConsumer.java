/*
 * Holds a config, a name, a path, a context and a callback, and forwards each DocumentFile given
 * to accept to AssetsDataConfig.bridgeErgodicDocument together with them.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

public final class AssetsDataPairConsumer implements Consumer {
    public final AssetsDataConfig config;
    public final String name;
    public final String path;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public AssetsDataPairConsumer(AssetsDataConfig config, String name, String path, Context context, HomeCopyFileCallBack callBack) {
        this.config = config;
        this.name = name;
        this.path = path;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // The name is passed before the path, as in the constructor; swapping the two strings
        // would put each into the other's slot without any compile error.
        AssetsDataConfig.bridgeErgodicDocument(this.config, this.name, this.path, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
