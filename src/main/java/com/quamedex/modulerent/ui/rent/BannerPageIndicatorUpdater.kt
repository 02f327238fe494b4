/*
 * Moves the detail page's banner to a selected position without animation and writes a
 * "current/total" label into the number indicator.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.BannerImage
import com.quamedex.libbase.utils.SpanUtils

internal class BannerPageIndicatorUpdater(
    private val activity: GameVideoRentDetailActivity,
) : Function2<BannerImage, Int, Unit> {
    override fun invoke(bannerImage: BannerImage, pos: Int) {
        activity.binding.banner.setCurrentItem(pos, false)
        if (activity.mBannerAdapter == null) {
            return
        }
        // Positions are zero-based, so pos 2 with a realCount of 5 shows "3/5"; without an adapter
        // the label is left unchanged.
        activity.binding.numIndicator.text = SpanUtils()
            .append("${pos + 1}/")
            .append(activity.mBannerAdapter!!.realCount.toString())
            .create()
    }
}
