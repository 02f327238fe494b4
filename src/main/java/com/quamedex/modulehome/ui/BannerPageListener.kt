/*
 * Banner page listener that does work only in onPageSelected. For each selected page, it reports a
 * "ug_banner_visible" event with the item's title and a banner conversion report for that page's
 * advertisement id.
 */
package com.quamedex.modulehome.ui

import android.os.Bundle
import com.quamedex.entity.BannerItem
import com.quamedex.entity.EventCodeEnum
import com.quamedex.libcommon.tracking.EventTracking
import com.youth.banner.listener.OnPageChangeListener

class BannerPageListener(
    private val list: List<Any>,
    private val fragment: HomeTabFragment
) : OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) { // Banner即将自己切过去时
    }

    override fun onPageSelected(position: Int) { // Banner自己切过去后
        // Both checks guard the index: an empty list or a position past its end reports nothing.
        // Each element must be a BannerItem, or the cast throws.
        if (list.isNotEmpty()) {
            if (position < list.size) {
                val bannerItem = list[position] as BannerItem
                // A missing title is reported as an empty name.
                val bannerName = bannerItem.title ?: ""
                val map = mutableMapOf("bannerName" to bannerName)
                val bundle = Bundle().apply {
                    putString("bannerName", bannerName)
                }
                EventTracking.eventReport("ug_banner_visible", map, bundle)
                fragment.binding.topExpandAdsXBanner.getAdapter()?.let {
                    // The conversion report reads the item from the banner adapter at the same
                    // position, not from list, so both must hold the same order.
                    val advertisementBean = it.getData(position) as BannerItem
                    fragment.reportGoodsBannerClick(advertisementBean.advertisementId, EventCodeEnum.ADVERTISEMENT_BANNER_CONVERSION_PAGE)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) { // 滑动状态发生改变

    }

}
