/*
 * Shows a user's accounts split into five status tabs, each backed by a list fragment fetched
 * through the router, with a tab strip kept in step with a ViewPager2. Nothing is built until the
 * view model's status-count LiveData delivers a non-null count; then statusBeans and fragments are
 * filled in the same order, and the navigator and pager read them by index. The search keyword,
 * the calendar date range and LiveEventBus refresh messages all go to the fragment at
 * currentPosition, cast to AccountListFragment. The title bar's right button starts publishing,
 * which depends on the publish check the view model posts into checkPublish.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libbase.extension.getDimension
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountListBinding
import com.quamedex.moduleuser.ui.dialog.CalendarDialog
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.dialog.PublishStateTipDialog
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.haibin.calendarview.Calendar
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import router.RouterProvider

/**
 * Registered with the router under /user/account_list; the extras value is passed to the router
 * unchanged.
 */
@Route(extras = 2, path = "/user/account_list")
class AccountListActivity : BaseAppCompatActivity<AccountListVM, UserActivityAccountListBinding>() {
    private lateinit var mNavigator: CommonNavigator
    /**
     * Index of the selected page, updated only in onPageSelected; it picks the fragment that
     * receives searches and date ranges, and stays 0 until the pager reports a selection.
     */
    private var currentPosition: Int = 0
    private lateinit var mViewPagerAdapter: ViewPager2FragmentAdapter
    private lateinit var mCommonAdapter: CommonNavigatorAdapter
    /**
     * Latest publish-eligibility result from the view model; goPublishPage returns immediately
     * while this is null.
     */
    private var checkPublish: CheckGamePublishBean? = null
    /**
     * One bean per tab in display order; index i matches the navigator title i and pager page i.
     */
    private val statusBeans = ArrayList<AccountStatusBean>()
    /**
     * Filled by initStatusTabs in statusBeans order, keeping only router results that are
     * Fragments.
     */
    private val fragments = ArrayList<Fragment>()


    /**
     * Tab to open first, read from the launch arguments under "indicatorIndex".
     */
    private val indicatorIndex: Int by argInt("indicatorIndex")
    /**
     * Handed back to CalendarDialog so it reopens showing the range picked last time.
     */
    private var startCalendar = Calendar()
    private var endCalendar = Calendar()

    /**
     * Empty until a range is picked in the calendar dialog; passed to every search and to
     * setDateRange on page change.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Mirrors the search box through the TextWatcher in initEvent.
     */
    private var keyword = ""

    override fun getViewBinding() = UserActivityAccountListBinding.inflate(layoutInflater)

    /**
     * Creates the five tabs in a fixed order. Their statusId values (-99, 1, 0, 2, -1) are what
     * each fragment receives as "status" and what updateStatusNumber matches on.
     */
    private fun initStatusTabs(accountStatusNumber: AccountStatusNumber){
        val totalBean = AccountStatusBean(resources.getString(R.string.total), -99, 0)
        statusBeans.add(totalBean)
        val rentingBean = AccountStatusBean(resources.getString(R.string.renting), 1, 0)
        statusBeans.add(rentingBean)
        val waitToRentBean = AccountStatusBean(resources.getString(R.string.wait_to_rent), 0, 0)
        statusBeans.add(waitToRentBean)
        val complainingBean = AccountStatusBean(resources.getString(R.string.complaining), 2, 0)
        statusBeans.add(complainingBean)
        val notLoadBean = AccountStatusBean(resources.getString(R.string.not_load), -1, 0)
        statusBeans.add(notLoadBean)


        // Counts come from the server numbers; with allNum = 12, the first title reads "<total
        // label>(12)".
        totalBean.itemNum = accountStatusNumber.allNum
        rentingBean.itemNum = accountStatusNumber.inRentNum
        waitToRentBean.itemNum = accountStatusNumber.notRentNum
        complainingBean.itemNum = accountStatusNumber.complaintNum
        notLoadBean.itemNum = accountStatusNumber.unShelfNum
        statusBeans.forEach {
            // Asks the router for a list fragment per tab, passing that tab's id and name; a null
            // or non-Fragment result is skipped.
            RouterProvider.getInstance().build("/user/account_fragment_list")
                .withInt("status", it.statusId)
                .withString("statusName", it.statusName)
                .navigation()?.let { fragment ->
                    if (fragment is Fragment) {
                        fragments.add(fragment)
                    }
                }
        }
    }

    /**
     * The result arrives through statusCountLiveData, which is observed in initView.
     */
    private fun loadViewModelData() {
        viewModel.getAccountListStatusCount()
    }

    /**
     * The adapter reads statusBeans at call time, so after notifyDataSetChanged the count and
     * titles reflect the beans' current values.
     */
    private fun initNavigator() {
        mCommonAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return statusBeans.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(context,
                    getColorRes(
                        R.color.color_df_indicator_start
                    ),
                    getColorRes(
                        R.color.color_df_indicator_end
                    )
                )
                indicator.mode = GradientLinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = getDimension(R.dimen.dp4)
                indicator.lineWidth = getDimension(R.dimen.dp18)
                indicator.roundRadius = getDimension(R.dimen.dp2)

                return indicator
            }

            // Each title is "name(count)"; a renting bean with itemNum 3 shows "<renting
            // label>(3)".
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(
                        context,
                        spToPx(16f),
                        spToPx(16f),
                        context.getColorRes(
                            R.color.color_df_text
                        ),
                        context.getColorRes(
                            R.color.color_767680
                        )
                    )
                colorTransitionPagerTitleView.setTextSize(16f)

                colorTransitionPagerTitleView.text =
                    String.format("%s(%d)", statusBeans[index].statusName, statusBeans[index].itemNum)

                // The asset font is loaded again for every title view the adapter creates.
                colorTransitionPagerTitleView.typeface =
                    Typeface.createFromAsset(context.assets, "Roboto_Regular.ttf")
                // Jumps without animation; the pager callback then moves the indicator and posts
                // the list refresh.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return colorTransitionPagerTitleView
            }
        }
        mNavigator = CommonNavigator(this)
        mNavigator.run {
            isEnablePivotScroll = true
            // With reselection on layout, the navigator reapplies the current selection after
            // relayout, for example when counts change title widths.
            isReselectWhenLayout = true
            adapter = mCommonAdapter
        }
        binding.magicIndicator.navigator = mNavigator
    }

    /**
     * Must run after initStatusTabs, because the offscreen limit and the adapter both take the
     * filled fragments list.
     */
    private fun initViewPager() {
        // The indicator is not bound to the pager, so every scroll event is forwarded to it by
        // hand.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Gives the newly shown fragment the current date range, then posts that tab's bean on
            // "user_get_account_list" after 200 ms for subscribers to load the list.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                currentPosition = position
                (fragments[currentPosition] as AccountListFragment).setDateRange(startTime,endTime)
                LiveEventBus.get<Any>("user_get_account_list")
                    .postDelay(statusBeans[position], 200)
            }
        })
        binding.viewPager.isUserInputEnabled = true
        // 每页都缓存
        binding.viewPager.offscreenPageLimit = fragments.size
        mViewPagerAdapter = ViewPager2FragmentAdapter(supportFragmentManager,lifecycle,fragments)
        binding.viewPager.adapter = mViewPagerAdapter
        // Opens the requested tab without animation.
        binding.viewPager.setCurrentItem(indicatorIndex, false)
    }

    /**
     * Starts from the previous calendars. The callback stores the new range and reruns the current
     * tab's search, even when the keyword is empty.
     */
    private fun showCalendarDialog(){
        val calendarDialog = CalendarDialog(startCalendar,endCalendar)
        calendarDialog.setDateCallback { startTime , endTime,startDateDesc,endDateDesc,startCalendar,endCalendar ->
            this.startTime = startTime!!
            this.endTime = endTime!!
            this.startCalendar = startCalendar
            this.endCalendar = endCalendar

            // Keeps characters 5 through 9 of each description and joins them with a dash.
            binding.tvDate.text = "${startDateDesc?.substring(5,10)}-${endDateDesc?.substring(5,10)}"
            // Red text and a red icon show that a date range is active.
            binding.tvDate.setTextColor(ContextCompat.getColor(this, R.color.color_fe3f6d ))
            binding.ivCalendar.setBackgroundResource(R.drawable.user_celandar_icon_red)

            val fragment = fragments[currentPosition] as AccountListFragment
            fragment.search(keyword,startTime,endTime)
        }
        calendarDialog.show(supportFragmentManager)

    }

    /**
     * Sets itemNum on each bean with a matching statusId, then redraws all titles; an unknown id
     * changes no bean but still triggers a redraw.
     */
    private fun updateStatusNumber(statusId:Int , itemNum:Int){
        statusBeans.forEach {
            if(it.statusId == statusId){
                if(it.itemNum != itemNum){
                    it.itemNum = itemNum
                }
            }
        }
        mCommonAdapter.notifyDataSetChanged()
    }

    /**
     * The tabs, the navigator and the pager are built in that order only when a non-null count
     * arrives.
     */
    override fun initView() {
       // The window pans instead of resizing when the keyboard opens.
       window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.statusCountLiveData.observe(this, { statusCount ->
            run {
                if (statusCount != null) {
                    initStatusTabs(statusCount)
                    initNavigator()
                    initViewPager()
                }
            }
        })

        loadViewModelData()
        binding.layoutCalendar.setOnClickListener {
            showCalendarDialog()
        }

        binding.btnSearch.setOnClickListener {
            // An empty keyword does nothing here, and the bounds check covers taps that come
            // before the fragments exist.
            if(keyword.isNotEmpty() && currentPosition < fragments.size){
                val fragment = fragments[currentPosition] as AccountListFragment
                fragment.search(keyword,startTime,endTime)
            }
        }

        // The publish check is requested only when a cached user id exists; otherwise checkPublish
        // stays null and the publish button does nothing.
        val userID:String = userCache.string("user_id")
        if(userID.isNotEmpty()){
            viewModel.checkGamePublishStatus()
        }
    }

    /**
     * The arguments are ignored: a non-light status bar, fully visible, with a fixed gray color.
     */
    override fun overrideStatusBar(
        lightMode: Boolean,
        isFullyVisible: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(
            false,
            true,
            getColorRes(R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {}
            override fun onRightClick(view: View) {
                goPublishPage()
            }

        })

        // After an account edit, switching to tab 0 fires onPageSelected, which posts the refresh.
        // If tab 0 is already showing, no page change happens, so the refresh is posted here
        // directly.
        LiveEventBus.get("user_refresh_after_edit_account", String::class.java)
            .observe(this) {
                if (currentPosition != 0) {
                    binding.viewPager.currentItem = 0
                } else {
                    LiveEventBus.get<Any>("user_get_account_list")
                        .postDelay(statusBeans[currentPosition], 200)
                }
            }

        LiveEventBus.get("user_refresh_account_list_indicator", List::class.java)
            .observe(this) {
                // The payload is [statusId, itemNum]; [1, 4] sets the renting tab's count to 4.
                updateStatusNumber(it[0] as Int, it[1] as Int)
            }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Both callbacks store the text, so keyword always equals the box content.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()
            }
        })

        // Unlike the search button, the keyboard's search action also runs with an empty keyword.
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (currentPosition < fragments.size) {
                    val fragment = fragments[currentPosition] as AccountListFragment
                    fragment.search(keyword,startTime,endTime)
                }
            }
            false
        }

        viewModel.publishStatusLiveData.observe(this){
            checkPublish = it
        }
    }

    /**
     * Gives code holding this activity the current search text.
     */
    fun getSearchContent(): String{
        return keyword
    }

    /**
     * Checks run in order: a global block, then both publish types allowed, then each single type.
     * Within the else branch at most one of the two pages can open.
     */
    fun goPublishPage(){
        val bean = checkPublish ?: return
        // When every game is blocked, shows the server tip, or a default string when it is
        // missing, and stops.
        bean.allGameNotAllowPublish?.let {
            if (it) {
                val tip = bean.allGameNotAllowPublishTip ?: resources.getString(R.string.publish_account_tips_3)
                val dialog = PublishStateTipDialog.newInstance(tip)
                dialog.show(supportFragmentManager)
                return
            }
        }

        if(bean.publishRentStatus == 1 && bean.publishSaleStatus == 1){
            // With both rent and sale allowed, the user chooses a type in a dialog instead of
            // going straight to a publish page.
            val dialog = ChoosePublishTypeDialog.newInstance(bean.publishTip ?: "",3)
            dialog.show(supportFragmentManager)
        }
        else{
            // Opens the publish page only if requireAuthentication returns true for the given type
            // arguments.
            if(bean.publishRentStatus == 1 && viewModel.requireAuthentication(0, 3)){
                PublishAccountActivity2.openPublishOrEditAccountPage(0, 0, 3, bean.publishTip ?: "", 0)
            }

            if(bean.publishSaleStatus == 1 && viewModel.requireAuthentication(1,3)){
                PublishAccountActivity2.openPublishOrEditAccountPage(1, 0, 3, bean.publishTip ?: "", 0)
            }
        }
    }

}
