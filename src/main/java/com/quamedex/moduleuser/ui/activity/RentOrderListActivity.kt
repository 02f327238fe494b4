/*
 * Shows a tabbed list of rent orders for one chosen year-month. The view model's status counts
 * build one tab and one routed fragment per status. A MagicIndicator navigator and a ViewPager2
 * are kept in step through page callbacks. LiveEventBus carries the traffic both ways: it takes in
 * count updates for the tab titles, and it sends out date changes and page selections to the
 * fragments. Setup order matters: initView sets the date text before initIndicatorData reads it,
 * and statusList and fragmentList must be filled before the navigator and pager are built.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libbase.extension.getColorRes
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentOrderListBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.Calendar

/**
 * 租赁订单信息页面
 */
@Route(path = "/user/rent_order_list", extras = 2)
class RentOrderListActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityRentOrderListBinding>() {

    /**
     * Assigned in initNavigator; updateItemNum calls notifyDataSetChanged on it, so it must be set
     * before any count refresh reaches that method.
     */
    private lateinit var mCommonAdapter: CommonNavigatorAdapter
    private lateinit var mNavigator: CommonNavigator
    /**
     * Order of entries is the tab order: index i here is navigator title i, pager page i and the
     * value kept in currentPosition.
     */
    private val statusList = mutableListOf<AccountStatusBean>()

    /**
     * Filled in loadStatusTabs with one routed fragment per status and handed as-is to the pager
     * adapter.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private lateinit var mViewPagerAdapter: ViewPager2FragmentAdapter

    /**
     * Index of the selected page, set in onPageSelected and read by onDatePicked to pick the
     * status that should reload.
     */
    private var currentPosition: Int = 0

    // region dp

    private val _dp200 by lazy {
        this.getDimenPixelOffset(R.dimen.dp200
        )
    }

    /**
     * Resolved lazily on first use, which is inside showDatePicker, and used as the wheel item
     * spacing.
     */
    private val _dp48 by lazy {
        this.getDimenPixelOffset(R.dimen.dp48
        )
    }

    // endregion

    override fun overrideStatusBar(isFullScreen: Boolean, isDarkFont: Boolean, colorRes: Int) {
        // Ignores the values passed in: it always asks the base class for a non-fullscreen bar
        // with dark font on the gray level-5 color.
        super.overrideStatusBar(
            false,
            true,
            getColorRes(this, R.color.color_df_gray_level5)
        )

    }

    override fun getViewBinding(): UserActivityRentOrderListBinding {
        return UserActivityRentOrderListBinding.inflate(layoutInflater)
    }

    /**
     * Wires user and bus input: back on the left title action, the date picker on the date row,
     * and tab count refreshes from the bus.
     */
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {

            }

        })

        binding.dateContainer.setOnClickListener {
            showDatePicker(this@RentOrderListActivity, it)
        }

        // The payload is read as a list whose first two elements are Ints; see onIndicatorRefresh
        // for the expected layout.
        LiveEventBus.get("user_refresh_rent_order_indicator", List::class.java)
            .observe(this) {
                onIndicatorRefresh(this@RentOrderListActivity, it)
            }
    }

    override fun initView() {
        with(binding) {
            // 初始化时间

            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added to get the calendar month shown to the
            // user.
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

            var strMonth = currentMonth.toString()
            // Pads single-digit months so the text is always two digits, e.g. month 3 becomes
            // "03", matching the format onDatePicked writes.
            if (strMonth.length < 2) {
                strMonth = String.format("0%s", currentMonth)
            }
            tvDate.text = String.format("%d-%s", currentYear, strMonth)
        }
        // Must run after tvDate is set, because the count request and each routed fragment read
        // the date from tvDate.
        initIndicatorData()
    }

    /**
     * Appends five statuses, each with its own id and its count from the response, then builds a
     * fragment for each status in list order.
     */
    private fun loadStatusTabs(statusData: AccountOwnerOrderStatusBean) {
        statusList.add(
            AccountStatusBean(
                resources.getString(R.string.total),
                99,
                statusData.allNum
            )
        )
        statusList.add(
            AccountStatusBean(
                resources.getString(R.string.processing),
                0,
                statusData.normalNum
            )
        )
        statusList.add(
            AccountStatusBean(
                resources.getString(R.string.have_finished),
                2,
                statusData.settleNum
            )
        )
        statusList.add(
            AccountStatusBean(
                resources.getString(R.string.complaining),
                1,
                statusData.complainNum
            )
        )
        statusList.add(
            AccountStatusBean(
                resources.getString(R.string.cancel_order),
                3,
                statusData.cancelNum
            )
        )



        // Each fragment gets its status id, display name and the date text as it is at build time
        // as route extras.
        statusList.forEach {
            val fragment = ARouter.getInstance().build("/user/rent_order_fragment_list")
                .withInt("status", it.statusId)
                .withString("statusName", it.statusName)
                .withString("date", binding.tvDate.text.toString())
                .navigation()
            // navigation() returns a nullable Any, so only results that really are Fragments go
            // into fragmentList.
            if (fragment is Fragment) {
                fragmentList.add(fragment)
            }
        }
    }

    /**
     * Builds and styles a year-month wheel dialog; picking a value goes through onDatePicked. The
     * view argument is not used.
     */
    private fun showDatePicker(activity: RentOrderListActivity, view: View) {
        val picker = DatePicker(activity)
        picker.setBodyWidth(dpToPx(activity, 80f))
        val regularFont = Typeface.createFromAsset(assets, "Roboto_Regular.ttf")

        // TitleView ----------------------------------------
        picker.titleView.text = resources.getString(R.string.select_date)
        picker.titleView.setTypeface(regularFont, Typeface.BOLD)
        picker.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        picker.titleView.setTextColor(ContextCompat.getColor(this, R.color.color_df_text))


        // CancelView ----------------------------------------
        picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
        picker.cancelView.setTypeface(regularFont)
        picker.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        picker.cancelView.text = resources.getString(R.string.phone_card_cancel)

        // OkView ----------------------------------------
        picker.okView.setTextColor(ContextCompat.getColor(this, R.color.color_f6194f))
        picker.okView.setTypeface(regularFont)
        picker.okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        picker.okView.text = resources.getString(R.string.phone_card_confirm)

        // TopLineView ----------------------------------------
        picker.topLineView.visibility = View.GONE


        // WheelLayout ----------------------------------------

        val wheelLayout: DateWheelLayout = picker.wheelLayout
        // Only year and month wheels are shown, so the day delivered to the listener is ignored
        // below.
        wheelLayout.setDateMode(DateMode.YEAR_MONTH)
        val startDate = DateEntity.target(2021, 1, 31)

        val endDate = DateEntity.target(2026, 12, 31)
        val defaultDate = DateEntity.today()
        // Limits the wheels to the given start and end dates and opens the picker on today's year
        // and month.
        wheelLayout.setRange(
            startDate,
            endDate,
            defaultDate
        )
        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.color_fe3f6d
            )
        )
        wheelLayout.setItemSpace(_dp48)
        wheelLayout.setSelectedTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_df_text
            )
        )
        // The third argument, the day, is discarded because the mode is YEAR_MONTH.
        picker.setOnDatePickedListener { year, month, _ ->
            onDatePicked(
                activity,
                year,
                month
            )
        }

        picker.show()
    }

    /**
     * Rewrites tvDate as "year-MM" and broadcasts [statusId of current tab, date text] on
     * user_refresh_when_date_change. For example, currentPosition 2 with month 7 posts [2,
     * "<year>-07"], since the third entry added in loadStatusTabs has id 2.
     */
    private fun onDatePicked(
        activity: RentOrderListActivity,
        year: Int,
        month: Int
    ) {
        var strMonth = month.toString()
        if (strMonth.length < 2) {
            strMonth = String.format("0%s", month)
        }
        activity.binding.tvDate.text = String.format("%d-%s", year, strMonth)

        // targetStatusList 第一个元素刷新目标，第二个元素 日期

        val targetStatusList = mutableListOf<Any>()
        // Before the status counts arrive the list is empty, and indexing it would throw, so no
        // event is posted then.
        if (activity.statusList.isNotEmpty()) {
            targetStatusList.add(activity.statusList[activity.currentPosition].statusId)
            targetStatusList.add(activity.binding.tvDate.text.toString())
            LiveEventBus.get<Any>("user_refresh_when_date_change").post(targetStatusList)
        }
    }

    /**
     * Expects data[0] to be a status id and data[1] its new count, both Int. A non-Int value
     * throws ClassCastException, and a list shorter than two throws IndexOutOfBoundsException.
     */
    private fun onIndicatorRefresh(activity: RentOrderListActivity, data: List<*>) {
        val refreshTarget = data[0] as Int
        val statusNum = data[1] as Int
        activity.updateItemNum(refreshTarget, statusNum)
    }

    private fun initIndicatorData() {
        // The observer is registered before the request is sent so the result is not missed. Each
        // emission builds tabs, then the navigator, then the pager, because the last two read the
        // lists filled first.
        viewModel.publishStatusLive.observe(this) {
            loadStatusTabs(it)
            initNavigator()
            initViewPager()
        }
        // Counts are requested for the month currently shown in tvDate.
        viewModel.loadRentOrderStatusCount(binding.tvDate.text.toString())
    }

    private fun initNavigator() {
        // Title count and titles come straight from statusList, so notifyDataSetChanged after a
        // change in itemNum rebuilds the "(n)" labels.
        mCommonAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return statusList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // 使用带渐变颜色的指示器
                val indicator = GradientLinePagerIndicator(
                    context,
                    getColorRes(this@RentOrderListActivity, R.color.color_df_indicator_start
                    ),
                    getColorRes(this@RentOrderListActivity, R.color.color_df_indicator_end
                    )
                )
                // With MODE_EXACTLY the line takes the fixed lineWidth set below rather than the
                // title's width.
                indicator.mode = GradientLinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight =
                    this@RentOrderListActivity.getDimension(R.dimen.dp4
                    )

                indicator.lineWidth = this@RentOrderListActivity.getDimension(R.dimen.dp18
                )

                indicator.roundRadius = this@RentOrderListActivity.getDimension(R.dimen.dp2
                )

                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(
                    context,
                    this@RentOrderListActivity.spToPx(16f),
                    this@RentOrderListActivity.spToPx(16f),
                    getColorRes(context, R.color.color_df_text),
                    getColorRes(context, R.color.color_767680)
                )
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@RentOrderListActivity.spToPx(16f).toFloat())
                // Title text is the status name followed by its count, e.g. name "X" with itemNum
                // 5 shows "X(5)".
                val title =
                    String.format(
                        "%s(%d)",
                        statusList[index].statusName,
                        statusList[index].itemNum
                    )
                simplePagerTitleView.text = title

                simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf"))
                simplePagerTitleView.setOnClickListener {
                    // Jumps without animation; the pager callback then updates the indicator and
                    // currentPosition.
                    binding.viewPager.setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }

        }
        this.mNavigator = CommonNavigator(this)
        mNavigator = CommonNavigator(this)
        mNavigator.setEnablePivotScroll(true)
        // Lets the navigator reselect the current item after it lays out again, so the highlight
        // is restored when updateItemNum rebuilds the titles.
        mNavigator.setReselectWhenLayout(true)
        mNavigator.adapter = mCommonAdapter

        binding.indicator.navigator = mNavigator
    }


    private fun initViewPager() {
        // Passes every pager event to the indicator by hand so the tab strip follows swipes as
        // well as clicks.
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
                currentPosition = position
                binding.indicator.onPageSelected(position)

                // Sends the selected status bean on user_get_rent_order_list after a 200 ms delay.
                LiveEventBus.get<Any>("user_get_rent_order_list").postDelay(statusList[position], 200L)
            }

        })

        binding.viewPager.isUserInputEnabled = true
        // Sets the off-screen limit to the number of pages, so pages that are not visible are
        // retained rather than recreated.
        binding.viewPager.offscreenPageLimit = fragmentList.size


        mViewPagerAdapter = ViewPager2FragmentAdapter(
            supportFragmentManager,
            this@RentOrderListActivity.lifecycle,
            fragmentList
        )
        binding.viewPager.adapter = mViewPagerAdapter
        binding.viewPager.setCurrentItem(0, false)

    }

    /**
     * Sets the count on each status whose id matches, then rebuilds the navigator titles. The
     * rebuild runs even when no count changed.
     */
    private fun updateItemNum(statusId: Int, itemNum: Int) {
        statusList.forEach {
            if (it.statusId == statusId) {
                if (it.itemNum != itemNum) {
                    it.itemNum = itemNum
                }
            }
        }
        mCommonAdapter.notifyDataSetChanged()
    }

}
