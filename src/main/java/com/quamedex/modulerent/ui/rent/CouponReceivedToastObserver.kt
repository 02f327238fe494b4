/*
 * A stateless singleton callback that passes a received coupon's receiveMsg to the
 * showNonEmptyToast extension.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.CouponReceivedBean
import com.quamedex.libcommon.extension.showNonEmptyToast

internal object CouponReceivedToastObserver : (CouponReceivedBean) -> Unit {
    override fun invoke(it: CouponReceivedBean) {
        it.receiveMsg.showNonEmptyToast()
    }
}
