/*
 * Moves the activity's banner to the given page without animation and updates the page counter
 * text.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.BannerImage
import com.quamedex.libbase.utils.SpanUtils
import kotlin.jvm.internal.Lambda

internal class AccountTradeBannerPageIndicatorUpdater(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(2), Function2<BannerImage, Int, Unit> {
    override fun invoke(bannerImage: BannerImage, position: Int) {
        activity.binding.banner.setCurrentItem(position, false)
        // Position is zero-based, so page 0 of 5 reads "1/5"; the total comes from the adapter's
        // realCount.
        activity.binding.numIndicator.text = SpanUtils().append("${position + 1}/")
            .append("${activity.mBannerAdapter.realCount}").create()
    }
}
