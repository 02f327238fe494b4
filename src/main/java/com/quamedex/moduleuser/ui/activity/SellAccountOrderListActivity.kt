/*
 * Shows the seller's account orders as status tabs with counts, filtered by a month, over a
 * ViewPager2 of one fragment per status. initView writes the current month into tvDate and then
 * calls observeOrderStatus. That method subscribes to the status-count LiveData and requests the
 * counts. Each emission runs buildStatusList, initNavigator and initViewPager in that order,
 * because the last two read the lists the first one fills. After that, LiveEventBus links the
 * pages: the date picker posts refresh requests, page selection posts the chosen status, and an
 * incoming event updates one tab's count.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySellAccountOrderListBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.github.gzuliyujiang.wheelpicker.DatePicker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import router.RouterProvider
import java.util.Calendar

@Route(path = "/user/sell_account_order_list", extras = 2)
class SellAccountOrderListActivity : BaseAppCompatActivity<UserShareVM, UserActivitySellAccountOrderListBinding>() {

    private lateinit var viewPagerAdapter: ViewPager2FragmentAdapter

    private lateinit var commonNavigator: CommonNavigator
    /**
     * Index of the selected pager page, set in onPageSelected; the date picker reads it to choose
     * which status id to send with a refresh.
     */
    private var currentPosition = 0
    private lateinit var commonAdapter: CommonNavigatorAdapter
    /**
     * Tab data in display order: total (99), paid (0), finished (2), complaining (1), cancelled
     * (3); a tab's index is its pager position and its fragmentList index.
     */
    private val statusList = arrayListOf<AccountStatusBean>()
    /**
     * One routed fragment per status in statusList order; only results that are Fragments are
     * kept.
     */
    private val fragmentList = arrayListOf<Fragment>()

    private val dp200: Int by lazy {
        getDimenPixelOffset(R.dimen.dp200)
    }

    /**
     * Resolved on first read, once resources are available; used as the date wheel's item spacing.
     */
    private val dp48: Int by lazy {
        getDimenPixelOffset(R.dimen.dp48)
    }

    /**
     * Adds to statusList and fragmentList without clearing them first; the counts come from the
     * loaded bean, and 99 is the id used for the total tab.
     */
    private fun buildStatusList(ownerOrderStatusBean: AccountOwnerOrderStatusBean) {
        var accountStatusBean =
            AccountStatusBean(resources.getString(R.string.total), 99, ownerOrderStatusBean.allNum)
        statusList.add(accountStatusBean)

        //已支付
        accountStatusBean =
            AccountStatusBean(resources.getString(R.string.str_order_paid), 0, ownerOrderStatusBean.normalNum)
        statusList.add(accountStatusBean)

        //已完结
        accountStatusBean =
            AccountStatusBean(resources.getString(R.string.have_finished), 2, ownerOrderStatusBean.settleNum)
        statusList.add(accountStatusBean)

        //投诉中
        accountStatusBean =
            AccountStatusBean(resources.getString(R.string.complaining), 1, ownerOrderStatusBean.complainNum)
        statusList.add(accountStatusBean)

        //已取消
        accountStatusBean =
            AccountStatusBean(resources.getString(R.string.cancel_order), 3, ownerOrderStatusBean.cancelNum)
        statusList.add(accountStatusBean)

        // Each fragment gets its status id, name and the date then shown in tvDate, so the month
        // set in initView is the initial filter of every page.
        statusList.forEach {
            val fragment = RouterProvider.getInstance()
                .build("/user/sell_account_order_fragment_list")
                .withInt("status", it.statusId)
                .withString("statusName", it.statusName)
                .withString("date", binding.tvDate.text.toString())
                .navigation()
            if (fragment is Fragment) {
                fragmentList.add(fragment)
            }
        }
    }

    /**
     * Ignores the arguments passed in and always asks for a light-mode, full-screen bar in the
     * gray level-5 colour.
     */
    override fun overrideStatusBar(isDarkMode: Boolean, fullScreender: Boolean, barColor: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
            }
        })

        // Builds and styles a fresh picker on every triggered click; nothing about it is kept
        // between clicks.
        binding.llSelectDate.clickWithTrigger {
            val picker = DatePicker(this@SellAccountOrderListActivity)
            picker.setBodyWidth(dpToPx(80f))
            val robotoMedium = Typeface.createFromAsset(assets, "Roboto_Regular.ttf")
            picker.titleView.text = resources.getString(R.string.select_date)
            picker.titleView.setTypeface(robotoMedium, Typeface.BOLD)
            picker.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            picker.titleView.setTextColor(ContextCompat.getColor(this@SellAccountOrderListActivity, R.color.color_df_text))
            picker.cancelView.setTextColor(ContextCompat.getColor(this@SellAccountOrderListActivity, R.color.color_a1a0ab))
            picker.cancelView.setTypeface(robotoMedium)
            picker.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            picker.cancelView.text = resources.getString(R.string.phone_card_cancel)
            picker.okView.setTextColor(ContextCompat.getColor(this@SellAccountOrderListActivity, R.color.color_f6194f))
            picker.okView.setTypeface(robotoMedium)
            picker.okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            picker.okView.text = resources.getString(R.string.phone_card_confirm)
            picker.topLineView.visibility = View.GONE
            picker.wheelLayout.apply {
                setDateMode(1)
                // Selectable dates run from 2021-01-31 to 2026-12-31, with today preselected.
                setRange(DateEntity.target(2021, 1, 31), DateEntity.target(2026, 12, 31), DateEntity.today())
                setIndicatorEnabled(true)
                setIndicatorColor(ContextCompat.getColor(this@SellAccountOrderListActivity, R.color.color_fe3f6d))
                setItemSpace(this@SellAccountOrderListActivity.getItemSpace())
                setSelectedTextColor(ContextCompat.getColor(this@SellAccountOrderListActivity, R.color.color_df_text))
            }
            // The day is ignored and the month is zero-padded, so 2024, 3, 15 becomes "2024-03".
            picker.setOnDatePickedListener { year, month, day ->
                var monthStr = month.toString()
                if (monthStr.length < 2) {
                    monthStr = String.format("0%s", month)
                }
                binding.tvDate.text = String.format("%d-%s", year, monthStr)
                // Sends [statusId, date] only after the tabs exist. For example, currentPosition 2
                // sends [2, "2024-03"], the finished status.
                val data = arrayListOf<Any>()
                if (statusList.isNotEmpty()) {
                    data.add(statusList[currentPosition].statusId)
                    data.add(binding.tvDate.text.toString())
                    LiveEventBus.get<Any>("user_refresh_when_date_change").post(data)
                }
            }
            picker.show()
        }

        // Each event carries a list whose contents feed onStatusCountChanged to refresh one tab's
        // count.
        LiveEventBus.get("user_refresh_rent_order_indicator", List::class.java)
            .observe(this) {
                onStatusCountChanged(it)
            }
    }

    private fun getItemSpace(): Int = dp48

    // The list holds the status id followed by its new item count
    private fun onStatusCountChanged(list: List<*>) {
        // Both elements must be Ints: a shorter list throws IndexOutOfBoundsException, and another
        // element type throws ClassCastException.
        updateStatusCount(list[0] as Int, list[1] as Int)
    }

    /**
     * The observer is registered before the load is requested, so the result is not missed; every
     * emission rebuilds the tabs and the pager.
     */
    private fun observeOrderStatus() {
        viewModel.getPublishStatusLive()
            .observe(this) {
                buildStatusList(it)
                initNavigator()
                initViewPager()
            }
        // The request uses the month text set in initView, such as "2024-03".
        viewModel.loadSellAccountOrderStatusCount(binding.tvDate.text.toString())
    }

    /**
     * Builds the tab strip from statusList: a gradient line indicator 18 x 4 with radius 2, and
     * one title per status.
     */
    private fun initNavigator() {
        commonAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return statusList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = GradientLinePagerIndicator(context, getColorRes(R.color.color_df_indicator_start), getColorRes(R.color.color_df_indicator_end))
                indicator.mode = GradientLinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = getDimension(R.dimen.dp4)
                indicator.lineWidth = getDimension(R.dimen.dp18)
                indicator.roundRadius = getDimension(R.dimen.dp2)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(
                    context, spToPx(16f), spToPx(16f),
                    context.getColorRes(R.color.color_df_text), context.getColorRes(R.color.color_767680)
                )
                simplePagerTitleView.setTextSize(16f)
                // The title joins the name and count, such as "Total(12)", so it only changes when
                // the adapter is notified and titles are rebuilt.
                val text = String.format("%s(%d)", statusList[index].statusName, statusList[index].itemNum)
                simplePagerTitleView.text = text
                simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf"))
                // A tap jumps to the page without animation, and the pager callback then moves the
                // indicator and sends the selection.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }
        }
        commonNavigator = CommonNavigator(this)
        commonNavigator.setEnablePivotScroll(true)
        // Makes the navigator re-apply the current selection after layout, so the highlighted tab
        // matches the pager once it is measured.
        commonNavigator.setReselectWhenLayout(true)
        commonNavigator.adapter = commonAdapter
        binding.magicIndicator.navigator = commonNavigator
    }

    /**
     * The magic indicator is not bound to the pager itself, so all three pager callbacks are
     * forwarded to keep the tab highlight tracking swipes.
     */
    private fun initViewPager() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recorded before posting, so a date picked later refers to this page's status.
                currentPosition = position
                binding.magicIndicator.onPageSelected(position)
                // Sends the selected AccountStatusBean 200 ms later; statusList is indexed by the
                // pager position, which relies on both lists having matching entries.
                LiveEventBus.get<Any>("user_get_rent_order_list")
                    .postDelay(statusList[position], 200)
            }
        })

        binding.viewPager.isUserInputEnabled = true
        // A limit equal to the page count keeps every status fragment alive after it has been
        // created.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        viewPagerAdapter =
            ViewPager2FragmentAdapter(this.supportFragmentManager, this.lifecycle, fragmentList)
        binding.viewPager.setAdapter(viewPagerAdapter)
        // Opens on the first tab, the total, without animation.
        binding.viewPager.setCurrentItem(0, false)
    }

    override fun initView() {
        // Calendar.MONTH counts from zero, so 1 is added; then the month is padded to two digits
        // like in the picker, and March gives "2024-03".
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        var monthStr = month.toString()
        if (monthStr.length < 2) {
            monthStr = String.format("0%s", month)
        }
        binding.tvDate.text = String.format("%d-%s", year, monthStr)
        // Called last because the load request and the fragment arguments both read tvDate.
        observeOrderStatus()
    }

    override fun getViewBinding(): UserActivitySellAccountOrderListBinding {
        return UserActivitySellAccountOrderListBinding.inflate(layoutInflater)
    }

    /**
     * Only entries with a matching id and a different count are changed; an unknown id changes
     * nothing, but the adapter is still notified so titles are rebuilt with the current counts.
     */
    private fun updateStatusCount(statusId: Int, itemNum: Int) {
        statusList.forEach {
            if (it.statusId == statusId && it.itemNum != itemNum) {
                it.itemNum = itemNum
            }
        }
        commonAdapter.notifyDataSetChanged()
    }
}
