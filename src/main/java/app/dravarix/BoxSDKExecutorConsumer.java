/*
 * Captures a BoxSDK, an ExecutorService, a context and a callback, and forwards each DocumentFile
 * given to accept to BoxSDK.copyDocumentOnExecutor along with them.
 */
package app.dravarix;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;


import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class BoxSDKExecutorConsumer implements Consumer {
    public final BoxSDK sdk;
    /**
     * The executor is only stored and passed on; this class submits nothing to it itself.
     */
    public final ExecutorService executor;
    public final Context context;
    public final HomeCopyFileCallBack callBack;

    public BoxSDKExecutorConsumer(BoxSDK sdk, ExecutorService executor, Context context, HomeCopyFileCallBack callBack) {
        this.sdk = sdk;
        this.executor = executor;
        this.context = context;
        this.callBack = callBack;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object document) {
        // A non-DocumentFile element throws ClassCastException here, before anything reaches the
        // executor call.
        BoxSDK.copyDocumentOnExecutor(this.sdk, this.executor, this.context, this.callBack, (DocumentFile) document);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
