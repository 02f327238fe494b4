package com.quamedex.modulerent.ui.rent

/** Intent extras of the account detail page beyond its route arguments. */
object RentDetailArg {
    const val ARG_COUPON_ID = "couponId"
    const val ARG_COUPON_TYPE = "couponType"
}
