/*
 * Order center screen that shows a login prompt while no user token is cached. Once a token
 * exists, it builds two tabs, rent orders with key "" and sale orders with key "5", in a
 * ViewPager2 tied to an indicator navigator. refreshLoginState runs when data is ready and again
 * on every login_or_exit_refresh_event, and each run rebuilds the tab lists, adapter and
 * page-change callback. The callback forwards pager scroll events to the indicator and records
 * currentTab so a rebuild reopens the same tab. It also posts the selected tab's key on
 * order_refresh_for_status after 200 ms. The title bar's right button opens customer service.
 */
package com.quamedex.moduleorder.ui.center

import com.quamedex.libbase.extension.getDimen
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.*
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.OrderFragmentCenterTabBinding
import com.quamedex.moduleorder.ui.center.sale.OrderSaleTabPageSlice
import com.jeremyliao.liveeventbus.LiveEventBus
import loginservice.LoginServiceHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import router.UserRouterFacade

/**
 * Description: 我的订单
 */
@Route(path = "/order/order_tab")
class OrderCenterTabPage : QuameDexAppFragment<OrderPageSliceVM, OrderFragmentCenterTabBinding>() {

    /**
     * Assigned only inside initTabs, so reading it before the first logged-in refresh would throw.
     */
    private lateinit var navigatorAdapter: CommonNavigatorAdapter
    /**
     * Holds the callback from the last rebuild so it can be unregistered. Without this, each login
     * refresh would stack another callback and post duplicate refresh events.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * titles, tabKeys and fragments are parallel lists indexed by tab position. They must be
     * cleared and appended together.
     */
    private val titles = arrayListOf<String>()
    private val tabKeys = mutableListOf<String>()
    private val fragments = arrayListOf<Fragment>()

    override fun onDataReady() {
        // Pushes the title bar down by the status bar height.
        val titleBarParams = getBinding().titleBar.layoutParams as LinearLayout.LayoutParams
        titleBarParams.topMargin = getStatusBarHeight()
        getBinding().titleBar.layoutParams = titleBarParams

        getBinding().register.apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_not_login_in_order,
                getString(R.string.str_please_login_to_look_order)
            )
            // The empty-state button opens phone login, tagged with the order-center analytics
            // category.
            setEmptyButton(mContext.getStringRes(R.string.str_login_or_register)) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    "订单中心页-登陆/注册"
                )
            }
        }

        refreshLoginState()
    }

    override fun initEvent() {
        getBinding().titleBar.setOnTitleBarClickListener(CustomerServiceClickListener())
        // The Boolean payload is ignored; any login or logout event re-checks the token. The
        // observer is bound to this fragment's lifecycle.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            refreshLoginState()
        }
    }

    // 当前tab状态
    private var currentTab = 0

    private fun refreshLoginState() {
        // A non-empty cached token counts as logged in. The logged-out branch only hides the pager
        // and indicator and leaves the existing adapter in place.
        if (userCache.string("user_token").isNotEmpty()) {
            initTabs()
            getBinding().register.visibility = View.GONE
            getBinding().indicator.visibility = View.VISIBLE
            getBinding().viewPager2.visibility = View.VISIBLE
        } else {
            getBinding().register.visibility = View.VISIBLE
            getBinding().indicator.visibility = View.GONE
            getBinding().viewPager2.visibility = View.GONE
        }
    }

    private fun initTabs() {
        titles.clear()
        fragments.clear()
        tabKeys.clear()

        titles.add(mContext.getStringRes(R.string.str_rent_account))
        // An empty key marks the rent tab. The same key is later broadcast when that tab is
        // selected.
        tabKeys.add("")
        fragments.add(OrderTabPageSlice.newInstance(""))

        titles.add(mContext.getStringRes(R.string.str_buy_account))
        tabKeys.add("5")
        fragments.add(OrderSaleTabPageSlice.newInstance("5"))

        navigatorAdapter = object : CommonNavigatorAdapter() {
            // Reads titles at call time, so the count follows the rebuilt lists.
            override fun getCount() = titles.size

            override fun getIndicator(context: Context): IPagerIndicator? {
                return GradientLinePagerIndicator(
                    context,
                    mContext.getColorRes(R.color.color_df_indicator_start),
                    mContext.getColorRes(R.color.color_df_indicator_end)
                ).apply {
                    this.mode = GradientLinePagerIndicator.MODE_EXACTLY
                    // offsetLeftAndRight is the View method that shifts the indicator horizontally
                    // by 30 pixels.
                    this.offsetLeftAndRight(30)
                    this.lineHeight = mContext.getDimen(R.dimen.dp4)
                    this.lineWidth = mContext.getDimen(R.dimen.dp18)
                    this.roundRadius = mContext.getDimen(R.dimen.dp2)
                }
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView? {
                return ScaleTransitionPagerTitleView(
                    context,
                    context.spToPx(16f),
                    context.spToPx(16f),
                    context.getColorRes(R.color.color_df_text),
                    context.getColorRes(R.color.color_767680)
                ).apply {
                    this.setText(titles[position])
                    this.setTextSize(16f)
                    this.setOnClickListener {
                        // Jumps without smooth scrolling. The page callback then updates
                        // currentTab and the indicator.
                        getBinding().viewPager2.setCurrentItem(position, false)
                    }
                }
            }
        }

        val commonNavigator = CommonNavigator(mContext).apply {
            this.isEnablePivotScroll = true
            this.isReselectWhenLayout = false
            this.adapter = navigatorAdapter
        }

        getBinding().indicator.setNavigator(commonNavigator)
        getBinding().viewPager2.apply {
            // Drops the previous rebuild's callback before registering a fresh one.
            pageChangeCallback?.let { this.unregisterOnPageChangeCallback(it) }
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    getBinding().indicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // While dragging, position is the page on the left, so currentTab can briefly
                    // differ from the selected page.
                    currentTab = position
                    getBinding().indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // Posts tabKeys[position] with a 200 ms delay, e.g. selecting position 1 posts
                // "5".
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentTab = position
                    getBinding().indicator.onPageSelected(position)
                    // 通知当前tab对应状态的订单列表刷新
                    LiveEventBus.get<String>("order_refresh_for_status")
                        .postDelay(tabKeys[position], 200)
                }
            }.also { pageChangeCallback = it })
            // With two fragments, the limit is 2, so both tabs stay alive offscreen.
            offscreenPageLimit = fragments.size
            // Each rebuild installs a new adapter over newly created fragment instances.
            this.adapter =
                ViewPager2FragmentAdapter(childFragmentManager, lifecycle, fragments)
            // Restores the tab that was showing before the rebuild.
            currentItem = currentTab
        }
        // Syncs the indicator to currentTab directly instead of relying on the pager callback.
        getBinding().indicator.onPageSelected(currentTab)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderFragmentCenterTabBinding {
        // Inflates without a parent container.
        return OrderFragmentCenterTabBinding.inflate(inflater)
    }

    /**
     * Only the right button does anything; left and title clicks are ignored.
     */
    class CustomerServiceClickListener : TitleBarClickListener {
        override fun onLeftClick(v: View) {

        }

        override fun onRightClick(v: View) {
            // Records the click event first, then routes to client service when the user router
            // service is available.
            JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf("click_element" to "点击客服中心")
            )
            UserRouterFacade.getService()?.toClientService()
        }

        override fun onTitleClick(v: View) {

        }
    }

    companion object
}
