package com.quamedex.modulegooglepay.billing;

import java.util.List;

/**
 * The product list is a raw List; its element type is whatever the caller supplies.
 */
public interface BillingListener {
    void onProductsLoaded(List products);
    void onConnectionChanged(boolean isConnected);
}
