/*
 * Hosts a two-tab page of favourites and footprints behind a login check. Both initial data setup
 * and every login/logout event run updateLoginState, which either shows the empty widget with a
 * login button or builds the tabs. setupTabs rebuilds three index-aligned lists of titles, status
 * keys and fragments from router lookups. It wires them to a MagicIndicator through a
 * CommonNavigator and to a ViewPager2. A single page-change callback mirrors pager movement into
 * the indicator and posts the selected page's status key on a LiveEventBus channel.
 */
package com.quamedex.moduleuser.ui.center

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.ui.center.FavoritePageSliceVM
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.FavoriteFragmentCenterTabBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import loginservice.LoginServiceHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import router.RouterProvider
import router.UserRouterFacade

@Route(path = "/user/favourite")
class FavoriteCenterTabPage : QuameDexAppFragment<FavoritePageSliceVM, FavoriteFragmentCenterTabBinding>() {
    private val binding: FavoriteFragmentCenterTabBinding
        @JvmName("favoriteCenterTabPageBinding") get() = getBinding()

    /**
     * titles, statusKeys and fragments are filled together in setupTabs, so index i in each list
     * refers to the same tab.
     */
    private val titles = ArrayList<String>()
    private val statusKeys = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    private lateinit var navigatorAdapter: CommonNavigatorAdapter
    /**
     * Holds the currently registered callback so that a rebuild can unregister it first.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initEvent() {
        // 设置标题栏点击逻辑
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {

            override fun onLeftClick(view: View) {
            }

            override fun onTitleClick(view: View) {
            }

            // Reports the customer-service click under the order-center category, then opens
            // customer service; if no user service is available, the safe call does nothing.
            override fun onRightClick(view: View) {
                //客服中心 ：在订单中心界面，点击客服中心的次数
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf("click_element" to "点击客服中心")
                )
                UserRouterFacade.getService()?.toClientService()
            }
        })
        // 监听登录退出
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            updateLoginState()
        }
    }

    override fun onDataReady() {
        // Pushes the title bar down by the status bar height.
        val params = binding.titleBar.layoutParams as LinearLayout.LayoutParams
        params.topMargin = getStatusBarHeight()
        binding.titleBar.layoutParams = params
        binding.emptyWidget.run {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_not_login_in_order, getString(R.string.str_please_login_to_look_order))
            // The button opens phone login, tagged with the order-center category and a label
            // naming this page as the source.
            setEmptyButton(mContext.getStringRes(R.string.str_login_or_register)) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_ORDER_CENTER, "订单中心页-登陆/注册")
            }
        }
        updateLoginState()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FavoriteFragmentCenterTabBinding {
        return FavoriteFragmentCenterTabBinding.inflate(inflater)
    }

    /**
     * 更新登陆状态
     */
    private fun updateLoginState() {
        // A non-empty stored user_token counts as logged in. The tabs are rebuilt on every call
        // made while logged in.
        if (userCache.string("user_token").isNotEmpty()) {
            setupTabs()
            binding.emptyWidget.visibility = View.GONE
            binding.magicIndicator.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
        } else {
            binding.emptyWidget.visibility = View.VISIBLE
            binding.magicIndicator.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        }
    }

    /**
     * 更新状态数据
     */
    private fun setupTabs() {
        // The lists are cleared first because this runs again on each login event; without
        // clearing, the tabs would be appended again.
        titles.clear()
        fragments.clear()
        statusKeys.clear()
        (RouterProvider.getInstance().build("/rent/person_favourite").withString("favorite_status", "0").navigation() as? Fragment)?.let {
            statusKeys.add("0")
            titles.add(mContext.getStringRes(R.string.str_favourite))
            fragments.add(it)
        }
        (RouterProvider.getInstance().build("/rent/person_footprint").withString("favorite_status", "1").navigation() as? Fragment)?.let {
            statusKeys.add("1")
            titles.add(mContext.getStringRes(R.string.str_footprint))
            fragments.add(it)
        }
        // The adapter reads titles on demand, so its count and labels follow the lists filled just
        // above.
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Each title is built with the sizes and colors passed here. Clicking it jumps to its
            // page without animation and reports the collect event for index 0 or the footprint
            // event for any other index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(
                    context, context.spToPx(16f), (context.spToPx(16f)),
                    context.getColorRes(R.color.color_df_text),
                    context.getColorRes(R.color.color_767680)
                ).apply {
                    text = titles[index]
                    setTextSize(16f)
                    setOnClickListener {
                        binding.viewPager.setCurrentItem(index, false)//切换到对应的窗口
                        if (index == 0) {
                            EventTracking.eventReport("ug_click_tab_collect", mutableMapOf(), Bundle()) //埋点，点击收藏tab
                        } else {
                            EventTracking.eventReport("ug_click_tab_footprint", mutableMapOf(), Bundle()) //埋点，点击足迹tab
                        }
                    }
                }
            }

            // Draws a gradient underline with a fixed width of 18dp, a height of 4dp and a corner
            // radius of 2dp.
            override fun getIndicator(context: Context): IPagerIndicator {
                return GradientLinePagerIndicator(
                    context,
                    mContext.getColorRes(R.color.color_df_indicator_start),
                    mContext.getColorRes(R.color.color_df_indicator_end)
                ).apply {
                    mode = GradientLinePagerIndicator.MODE_EXACTLY
                    lineHeight = mContext.getDimenPixelOffset(R.dimen.dp4).toFloat()
                    lineWidth = mContext.getDimenPixelOffset(R.dimen.dp18).toFloat()
                    roundRadius = mContext.getDimenPixelOffset(R.dimen.dp2).toFloat()
                }
            }
        }

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator

        // The previous callback is unregistered before a new one is registered, so exactly one
        // callback stays active after repeated rebuilds. Otherwise each login event would add
        // another callback, and indicator updates and bus posts would repeat.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // On selection the indicator follows the pager, and after 200ms the page's status key
            // is posted on the favourite channel for position 0 or the footprint channel for
            // position 1. Any other position posts nothing.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                binding.viewPager.setCurrentItem(position)
                when (position) {
                    0 -> LiveEventBus.get<Any>("favorite_list").postDelay(statusKeys[position], 200)
                    1 -> LiveEventBus.get<Any>("footprint_list").postDelay(statusKeys[position], 200)
                }
            }
        }
        pageChangeCallback = callback
        binding.viewPager.registerOnPageChangeCallback(callback)
        // The limit equals the tab count, so with two tabs both pages stay created while
        // offscreen.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle, fragments)
        // Page 0 is selected and the indicator is synced by hand. The collect-tab event is
        // reported once, as if that tab had been clicked.
        binding.viewPager.setCurrentItem(0)
        binding.magicIndicator.onPageSelected(0)
        EventTracking.eventReport("ug_click_tab_collect", mutableMapOf(), Bundle())
    }

    companion object
}
