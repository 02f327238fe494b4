/*
 * Binds a config, a name, a context and a callback once, so each DocumentFile a stream hands to
 * accept goes to AssetsDataConfig.bridgeResourceCopy with the same four values.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

public final class AssetsDataFolderConsumer implements Consumer {
    public final AssetsDataConfig config;
    public final String name;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public AssetsDataFolderConsumer(AssetsDataConfig config, String name, Context context, HomeCopyFileCallBack callBack) {
        this.config = config;
        this.name = name;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // An element that is not a DocumentFile fails the cast with ClassCastException, and the
        // bridge method is never reached.
        AssetsDataConfig.bridgeResourceCopy(this.config, this.name, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
