// Plain stand-in for Google Play Billing, written for this build: it connects and lists products, but every purchase answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connecting succeeds at once. Product details are listed for exactly the ids asked for. No
 * purchase can be made: a purchase flow answers USER_CANCELED (returned and also reported to the
 * PurchasesUpdatedListener), a purchase query finds nothing, and consuming finds no purchase.
 * Answers to listeners come on the main thread.
 */
public final class BillingClient {
    private static final String TAG = "BillingClient";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        Log.d(TAG, "connected");
        main.post(() -> listener.onBillingSetupFinished(
                result(BillingResponseCode.OK, "stand-in billing connected")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        final BillingResult answer = ready
                ? result(BillingResponseCode.OK, "stand-in: no purchases")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        main.post(() -> listener.onQueryPurchasesResponse(answer, new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult answer = ready
                ? result(BillingResponseCode.USER_CANCELED, "stand-in: purchases are not paid in this build")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        Log.i(TAG, "purchase flow for account " + params.getObfuscatedAccountId() + " answers " + answer);
        if (purchasesUpdatedListener != null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, null));
        }
        return answer;
    }

    /** Used by the Kotlin queryProductDetails: one ProductDetails per product asked for. */
    BillingResult productDetailsAnswer() {
        return ready
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    List<ProductDetails> productDetailsFor(QueryProductDetailsParams params) {
        if (!ready) {
            return null;
        }
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            list.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        return Collections.unmodifiableList(list);
    }

    /** Used by the Kotlin consumePurchase: there is never a purchase to consume. */
    BillingResult consumeAnswer(ConsumeParams params) {
        return ready
                ? result(BillingResponseCode.ITEM_NOT_OWNED, "stand-in: no purchase with this token")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
