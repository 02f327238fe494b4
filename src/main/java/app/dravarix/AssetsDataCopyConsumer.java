/*
 * Adapts the static AssetsDataConfig.bridgeSubmitCopy call to the raw Consumer interface, so it
 * can be handed to a stream or forEach that walks documents.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

/**
 * Forwards each DocumentFile to AssetsDataConfig.bridgeSubmitCopy with the config, name,
 * context and callback fixed at construction.
 */
public final class AssetsDataCopyConsumer implements Consumer {
    public final AssetsDataConfig config;
    public final String name;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public AssetsDataCopyConsumer(AssetsDataConfig config, String name, Context context, HomeCopyFileCallBack callBack) {
        this.config = config;
        this.name = name;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // The raw Object is cast to DocumentFile, so an element of any other type throws
        // ClassCastException before bridgeSubmitCopy runs.
        AssetsDataConfig.bridgeSubmitCopy(this.config, this.name, this.context, this.callBack, (DocumentFile) document);
    }

    /**
     * Delegates to the interface default, which returns a consumer that runs this accept first and
     * then the given one.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
