/*
 * Singleton callback that passes a coupon reply's receiveMsg to showNonEmptyToast.
 */
package com.quamedex.modulehome.ui

import com.quamedex.entity.CouponReceivedBean
import com.quamedex.libcommon.extension.showNonEmptyToast

object CouponReceiveToast : (CouponReceivedBean) -> Unit {
        override fun invoke(it: CouponReceivedBean) {
            it.receiveMsg.showNonEmptyToast()
        }
    }
