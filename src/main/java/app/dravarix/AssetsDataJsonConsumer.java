/*
 * Captures a config, a JSONObject, a name, a context and a callback, so every document passed to
 * accept is routed to AssetsDataConfig.bridgeRecursionAfterLoad along with them.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Consumer;

import org.json.JSONObject;

public final class AssetsDataJsonConsumer implements Consumer {
    public final AssetsDataConfig config;
    public final JSONObject json;
    public final String name;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public AssetsDataJsonConsumer(AssetsDataConfig config, JSONObject json, String name, Context context, HomeCopyFileCallBack callBack) {
        this.config = config;
        this.json = json;
        this.name = name;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // Arguments keep the field order config, json, name, context, callback, with the cast
        // document last; a non-DocumentFile element throws ClassCastException.
        AssetsDataConfig.bridgeRecursionAfterLoad(this.config, this.json, this.name, this.context, this.callBack, (DocumentFile) document);
    }

    /**
     * Composition uses the Consumer default, running this consumer before the given one.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
