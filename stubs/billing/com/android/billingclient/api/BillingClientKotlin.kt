// Plain stand-in for the Google Play Billing Kotlin extensions, written for this build: answers come at once.
package com.android.billingclient.api

/** The answer to a consume: its result and the token it was for. */
data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/** The answer to a product details query. */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

/** There is never a purchase to consume, so this answers ITEM_NOT_OWNED (or not connected). */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consumeAnswer(params), params.purchaseToken)

/** Lists one product for each id asked for, priced from the id. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(productDetailsAnswer(), productDetailsFor(params))
