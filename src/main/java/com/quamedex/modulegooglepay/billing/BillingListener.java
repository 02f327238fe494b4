package com.quamedex.modulegooglepay.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The purchases found are handed over as a list.
 */
public interface BillingListener {
    void onProductsLoaded(List<Purchase> products);
    void onConnectionChanged(boolean isConnected);
}
