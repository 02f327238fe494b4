/*
 * Result of preparing a billing flow: success flag, optional message, launch parameters.
 */
package com.quamedex.modulegooglepay.billing

import com.android.billingclient.api.BillingFlowParams

data class BillingFlowEntity(
    val isOk: Boolean,
    val message: String? = null,
    val params: BillingFlowParams? = null
)
