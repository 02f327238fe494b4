/*
 * Factory that returns a new CouponTagAdapter on each call, so no adapter instance is shared.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.modulerent.adapter.CouponTagAdapter

internal object CouponTagAdapterProvider : Function0<CouponTagAdapter> {
    override fun invoke(): CouponTagAdapter = CouponTagAdapter()
}
