// Plain stand-in for the SHAREit/Payermax recharge SDK, written for this build: every recharge answers unpaid.
package com.ushareit.ift.recharge.entry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * No payment page opens and no money moves. A recharge answers on the main thread with
 * {@link #CODE_FAILED} ("payment failed"), no amount, and the merchant's order id.
 */
public final class SPRechargeService {
    private static final String TAG = "SPRechargeService";

    /** Paid. The stand-in never answers with it. */
    public static final int CODE_SUCCESS = 10000;
    /** Not paid. */
    public static final int CODE_FAILED = 10003;

    private static volatile String buildType = "Prod";

    /** Told once how a recharge ended. */
    public interface RechargeCallback {
        void onResult(int code, String msg, String amount, String tradeNo);
    }

    public SPRechargeService() {
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    /** "Prod" or "Test"; only logged here. */
    public static void setBuildType(String type) {
        buildType = type;
        Log.d(TAG, "build type " + type);
    }

    public void recharge(Context context, SPMerchantParam param, RechargeCallback callback) {
        Log.i(TAG, "recharge " + param + " (" + buildType + "): answering unpaid");
        if (callback == null) {
            return;
        }
        final String orderId = param == null ? null : param.getOrderId();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(CODE_FAILED, "stand-in: recharges are not paid in this build", null, orderId));
    }
}
