/*
 * Shows the user's listed accounts split into status tabs, each tab a routed fragment inside a
 * ViewPager2 with a MagicIndicator tab strip above it. initView requests status counts. When the
 * counts LiveData delivers them, initStatusTabs, initIndicator and initViewPager run in that
 * order, because the indicator adapter and the pager read the shared statusBean and fragments
 * lists filled by the first step. Page selection hands the query settings to the chosen fragment
 * and posts that tab's bean on the event bus, and other bus messages update tab counts or return
 * to the first tab. goPublishPage uses the cached publish-status info to pick a dialog or open the
 * publish page.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySellAccountListBinding
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import router.UserRouterFacade

/**
 * Registered with ARouter under this path so other modules can open it by path; the indicatorIndex
 * argument picks the tab shown first.
 */
@Route(path = "/user/sell_account_list", extras = 2)
class SellAccountListActivity :
    BaseAppCompatActivity<AccountListVM, UserActivitySellAccountListBinding>() {
    /**
     * These three are assigned only inside initIndicator and initViewPager, after the counts
     * arrive, so anything touching them, such as updateStatusCount, must run after that.
     */
    private lateinit var mCommonAdapter: CommonNavigatorAdapter
    private lateinit var mNavigator: CommonNavigator
    private lateinit var mViewPagerAdapter: ViewPager2FragmentAdapter
    /**
     * Tab models in display order; index i is tab i in the indicator and, when every route yields
     * a Fragment, page i in the pager.
     */
    private val statusBean: MutableList<AccountStatusBean> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Null until publishStatusLiveData emits; while null, goPublishPage returns without doing
     * anything.
     */
    private var publishInfo: CheckGamePublishBean? = null
    /**
     * Kept in step with the pager by onPageSelected and read by the edit-refresh observer to
     * decide whether a page switch is needed.
     */
    private var currentPosition: Int = 0

    /**
     * Read through the argInt delegate under the key "indicatorIndex" and used as the pager's
     * starting item.
     */
    private val indicatorIndex: Int by argInt("indicatorIndex")

    /**
     * Handed to the selected fragment's setDateRange on each page selection; nothing in this class
     * reassigns them.
     */
    private var keyword: String = ""
    private var sortOrder: String = ""
    private var filterType: String = ""

    /**
     * Appends five tabs with fixed status ids (-99, -10, 11, 2, -1), copies the matching counts
     * from the response, then routes one list fragment per tab with its status id and name; the
     * lists are appended to, not cleared.
     */
    private fun initStatusTabs(statusBeans: AccountStatusNumber) {
        val allBean =
            AccountStatusBean(resources.getString(R.string.total), -99, 0)
        statusBean.add(allBean)
        val waitingBean = AccountStatusBean(resources.getString(R.string.str_waiting_to_sell), -10, 0)
        statusBean.add(waitingBean)
        val soldBean = AccountStatusBean(resources.getString(R.string.str_sold), 11, 0)
        statusBean.add(soldBean)
        val complainingBean = AccountStatusBean(resources.getString(R.string.complaining), 2, 0)
        statusBean.add(complainingBean)
        val offShelfBean = AccountStatusBean(resources.getString(R.string.not_load), -1, 0)
        statusBean.add(offShelfBean)
        // The beans are already in the list by reference, so setting counts here changes the
        // entries the indicator will read.
        allBean.itemNum = statusBeans.allNum
        waitingBean.itemNum = statusBeans.waitSaleNum
        soldBean.itemNum = statusBeans.finishSaleNum
        complainingBean.itemNum = statusBeans.complaintNum
        offShelfBean.itemNum = statusBeans.unShelfNum
        for (item in statusBean) {
            // navigation() returns an untyped object; the safe cast means a bean whose route
            // yields no Fragment gets no page.
            val fragment =
                ARouter.getInstance().build("/user/sell_account_fragment_list")
                    .withInt("status", item.statusId)
                    .withString("statusName", item.statusName)
                    .navigation() as? Fragment
            fragment?.let {
                fragments.add(it)
            }
        }
    }

    private val indicatorIndexExt: Int
        get() {
            return indicatorIndex
        }

    /**
     * The result comes back through statusCountLiveData, observed in initView, which builds the
     * whole tab UI.
     */
    private fun loadAccountList() {
        viewModel.getSellAccountListStatusCount()
    }

    private fun initIndicator() {
        // The adapter reads statusBean on each call, so notifyDataSetChanged rebuilds titles with
        // the current counts.
        mCommonAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return statusBean.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {


                // A gradient line under the selected tab, sized from dimension resources: 4dp
                // high, 18dp wide, 2dp corner radius.
                val indicator = GradientLinePagerIndicator(
                    context,
                    getColorRes(R.color.color_df_indicator_start),
                    getColorRes(R.color.color_df_indicator_end)
                )
                indicator.let {
                    it.mode = GradientLinePagerIndicator.MODE_EXACTLY
                    it.lineHeight = getDimension(R.dimen.dp4).toFloat()
                    it.lineWidth = getDimension(R.dimen.dp18).toFloat()
                    it.roundRadius = getDimension(R.dimen.dp2).toFloat()
                }

                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(
                    context,
                    spToPx(16f),
                    spToPx(16f),
                    context.getColorRes(R.color.color_df_text),
                    context.getColorRes(R.color.color_767680)
                ).apply {
                    textSize = 16f
                    // Builds the label as name plus count, e.g. a tab named "Sold" with itemNum 3
                    // shows "Sold(3)".
                    val text = String.format(
                        "%s(%d)",
                        statusBean[index].statusName,
                        statusBean[index].itemNum
                    )
                    setText(text)
                    typeface =
                        Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")
                    //点击事件
                    setOnClickListener {
                        // Jumps without animation; the pager's onPageSelected then does the
                        // per-tab work.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
                return view
            }

        }
        // Pivot scroll keeps the selected title scrolled into view, and reselect-on-layout
        // reapplies the current selection after the titles are rebuilt.
        mNavigator = CommonNavigator(this)
        mNavigator.isEnablePivotScroll = true
        mNavigator.isReselectWhenLayout = true
        mNavigator.adapter = mCommonAdapter
        binding.indicator.navigator = mNavigator
    }

    private fun initViewPager() {
        // The indicator is not bound to ViewPager2 directly, so each pager callback is forwarded
        // to keep the tab strip in sync with swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)


            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
                // The cast requires every page to be a SellAccountListFragment; any other type
                // throws ClassCastException here.
                currentPosition = position
                (fragments[currentPosition] as SellAccountListFragment).setDateRange(
                    keyword,
                    sortOrder
                )
                // Posts the selected tab's bean after 200 ms on "user_get_account_list" so
                // observers of that key learn which status to load.
                LiveEventBus.get<Any>("user_get_account_list").postDelay(
                    statusBean[position],
                    200
                )
                LiveEventBus.get<Any>("user_get_account_list").postDelay(
                    statusBean[position],
                    200
                )
            }
        })
        binding.viewPager.isUserInputEnabled = true
        // Keeps every page retained once created; ViewPager2 rejects 0, so at least one fragment
        // must exist by now.
        binding.viewPager.offscreenPageLimit = fragments.size
        mViewPagerAdapter = ViewPager2FragmentAdapter(
            supportFragmentManager, lifecycle,
            fragments
        )
        binding.viewPager.adapter = mViewPagerAdapter
        // Opens the tab from the route argument; ViewPager2 clamps an index past the last page to
        // the last page.
        binding.viewPager.setCurrentItem(indicatorIndexExt, false)
    }

    /**
     * Overwrites the count of each tab whose status id matches, then refreshes the titles; e.g.
     * statusId 11 with itemNum 5 relabels the sold tab "…(5)".
     */
    private fun updateStatusCount(statusId: Int, itemNum: Int) {
        statusBean.forEach { item ->
            if (item.statusId == statusId) {
                if (item.itemNum != itemNum) {
                    item.itemNum = itemNum
                }
            }
        }
        mCommonAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores the caller's arguments and always passes fixed status-bar settings.
     */
    override fun overrideStatusBar(
        lightStatusBar: Boolean,
        transparentStatusBar: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }


    override fun getViewBinding(): UserActivitySellAccountListBinding {
        return UserActivitySellAccountListBinding.inflate(layoutInflater)
    }

    /**
     * Checks in order: everything blocked shows a tip dialog, both rent and sale allowed shows the
     * type chooser, otherwise each allowed mode opens the publish page only when
     * requireAuthentication returns true; 3 identifies this screen as the source.
     */
    fun goPublishPage() {
        val bean: CheckGamePublishBean = publishInfo ?: return

        if (bean.allGameNotAllowPublish == true) {
            // Falls back to a local string when the server sends no tip.
            val tip = bean.allGameNotAllowPublishTip
                ?: resources.getString(R.string.publish_account_tips_3)
            val dialog = PublishStateTipDialog.newInstance(tip)
            dialog.show(supportFragmentManager)
            return
        }

        if (bean.publishRentStatus == 1 && bean.publishSaleStatus == 1) {
            val tip = bean.publishTip ?: ""
            val dialog = ChoosePublishTypeDialog.newInstance(tip, 3)
            dialog.show(supportFragmentManager)
            return
        }


        // 只能起租账号
        if (bean.publishRentStatus == 1 && viewModel.requireAuthentication(
                0,
                3
            )
        ) {
            // The rent path leaves the first argument at its default, while the sale path below
            // passes 1.
            PublishAccountActivity2.openPublishOrEditAccountPage(
                fromPage = 3,
                tip = bean.publishTip ?: ""
            )
        }

        // 只能起 销售账号
        if (bean.publishSaleStatus == 1 && viewModel.requireAuthentication(
                1,
                3
            )
        ) {
            PublishAccountActivity2.openPublishOrEditAccountPage(
                1,
                fromPage = 3,
                tip = bean.publishTip ?: ""
            )
        }
    }

    override fun initEvent() {

        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                goPublishPage()
            }

        })
        // After an edit, switching to tab 0 makes onPageSelected post the reload; already on tab 0
        // no selection change would fire, so the reload is posted directly.
        LiveEventBus.get("user_refresh_after_edit_account", String::class.java)
            .observe(this) {
                if (currentPosition != 0) {
                    binding.viewPager.setCurrentItem(0)
                } else {
                    LiveEventBus.get<Any>("user_get_account_list").postDelay(
                        statusBean[currentPosition],
                        200
                    )
                }
            }
        LiveEventBus.get("user_refresh_account_list_indicator", List::class.java)
            .observe(this) {
                // The payload is expected as [statusId, count]; non-Int elements throw
                // ClassCastException.
                updateStatusCount(it[0] as Int, it[1] as Int)
            }
        // Caches the latest publish-status result for goPublishPage.
        viewModel.publishStatusLiveData.observe(this) {
            this.publishInfo = it
        }
    }

    override fun initView() {
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Each non-null emission runs the full tab, indicator and pager build.
        viewModel.statusCountLiveData.observe(this) {
            it?.let {
                initStatusTabs(it)
                initIndicator()
                initViewPager()
            }
        }
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {

                finish()
                onBackPressed()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {
                UserRouterFacade.getService()?.toClientService()
            }

        })
        // Starts the count request whose result drives the observer above.
        loadAccountList()
        // 获取是否可以起号的信息
        val userId = userCache.string("user_id")
        // The publish-status request is made only when a user id is cached.
        if (userId.length > 0) {
            viewModel.checkGamePublishStatus()
        }


        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublishStatus()
        }
        viewModel.publishStatusLiveData.observe(this) {
            this.publishInfo = it
        }

    }


}
