/*
 * Shows where a coupon can be used: a header that summarizes the coupon, one tab per game with a
 * shelf fragment on each page, and a keyword search list that loads page by page through
 * CouponPackageVM. initEvent asks the view model for the tabs by receiveId. Its gameTabsData
 * observer binds the header, refills gameTabTitles and shelfFragments, then calls setupTabs. The
 * navigator adapter and the pager adapter both read those two lists, so the lists must be filled
 * before setupTabs runs. Searches start from the keyboard search action, from load-more or from
 * the refresh button, and their results replace the tabbed area until the text is cleared.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libbase.extension.getColorRes
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.CouponBean
import com.quamedex.entity.HotGame
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getDimen
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.toPercent
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.TranslationLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ViewPager1FragmentAdapter
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityCouponUseRelatedBinding
import com.quamedex.moduleuser.ui.fragment.CouponRelatedShelfFragment
import com.quamedex.moduleuser.ui.vm.CouponPackageVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * @Description:卡券 使用范围
 */
@Route(path = "/user/coupon_shelf_path")
class CouponUseRelatedActivity :
    BaseAppCompatActivity<CouponPackageVM, UserActivityCouponUseRelatedBinding>() {
    /**
     * Both ids come from the launch extras under the companion keys. couponId scopes searches and
     * fragments, and receiveId is sent when fetching the game tabs.
     */
    private val couponId: String by argString(PARAM_COUPON_ID)
    private val receiveId: String by argString(PARAM_COUPON_RECEIVE_ID)

    /**
     * The two lists run in parallel: gameTabTitles[i] labels the tab whose page is
     * shelfFragments[i]. populateGameTabs clears and refills both together, so their sizes stay
     * equal.
     */
    private val gameTabTitles = mutableListOf<String>()
    private val shelfFragments = mutableListOf<CouponRelatedShelfFragment>()
    /**
     * One lazily created adapter is shared by the RecyclerView setup, the load-more listener, the
     * item-click handler and the search observer.
     */
    private val rentCouponSearchAdapter by lazy { RentGameAccountStaggerComposingAdapter() }
    /**
     * The adapter reads gameTabTitles each time it is asked, so the count and the labels follow
     * whatever populateGameTabs last stored when the navigator builds.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return gameTabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The selected and unselected sizes are both 14sp, so only the text color changes
                // between the two color resources.
                val titleView = ScaleTransitionPagerTitleView(
                    context, context.spToPx(14f), context.spToPx(14f),
                    getColorRes(context, R.color.color_df_text),
                    getColorRes(context, R.color.color_767680)
                )
                titleView.text = gameTabTitles[index]
                titleView.textSize = 14f
                // A tap on a title moves the pager, and ViewPagerHelper.bind in setupTabs carries
                // pager scrolls back to the indicator.
                titleView.setOnClickListener { binding.couponViewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // One sliding line is drawn under the titles, colored from the start indicator
                // color to the end indicator color, and its offset, height, width and corner
                // radius come from dimension resources.
                val indicator = TranslationLinePagerIndicator(
                    context, getColorRes(this@CouponUseRelatedActivity, R.color.color_df_indicator_start),
                    getColorRes(this@CouponUseRelatedActivity, R.color.color_df_indicator_end)
                )
                indicator.mode = 2
                indicator.yOffset = resources.getDimension(R.dimen.dp8)
                indicator.lineHeight = this@CouponUseRelatedActivity.getDimen(R.dimen.dp4)
                indicator.lineWidth = this@CouponUseRelatedActivity.getDimen(R.dimen.dp20)
                indicator.roundRadius = this@CouponUseRelatedActivity.getDimen(R.dimen.dp2)
                // The line's start edge and end edge use different interpolators, so during a
                // swipe they move at different rates.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
    }

    override fun getViewBinding(): UserActivityCouponUseRelatedBinding =
        UserActivityCouponUseRelatedBinding.inflate(layoutInflater)

    /**
     * The field text is trimmed, and blank input sends no request but shows a toast. isFirst is
     * passed as isShowDialog and isLoadMore selects paging. For example, the keyboard action with
     * "  abc " sends "abc" with isLoadMore false.
     */
    private fun search(isFirst: Boolean, isLoadMore: Boolean) {
        val keyword = binding.autoView.text.toString().trim()
        if (!TextUtils.isEmpty(keyword)) {
            viewModel.searchCouponShelfList(
                context = this,
                isShowDialog = isFirst,
                isLoadMore = isLoadMore,
                searchKey = keyword,
                couponId = couponId
            )
        } else {
            showToast(R.string.str_please_input_search_keyword)
        }
    }

    /**
     * The caller's arguments are ignored, and the base implementation always gets false, true and
     * the gray level5 color.
     */
    override fun overrideStatusBar(
        translucent: Boolean,
        update: Boolean,
        barColorInt: Int
    ) {
        super.overrideStatusBar(
            false,
            true,
            getColorRes(this, R.color.color_df_gray_level5)
        )
    }

    override fun initEvent() {
        // The tab request starts first, and its result arrives through the gameTabsData observer
        // registered next.
        viewModel.getCouponGameTabs(receiveId)
        // A non-null result shows the header and sets up tabs, and null hides the header.
        // setupTabs still runs when games is null or empty, so the lists keep their earlier
        // contents, which at first are empty, giving zero tabs.
        viewModel.gameTabsData.observe(this@CouponUseRelatedActivity) { couponDto ->
            if (couponDto != null) {
                // 处理优惠券信息展示
                bindCoupon(couponDto)
                couponDto.games?.let { list ->
                    if (list.isNotEmpty()) {
                        populateGameTabs(list)
                    }
                }
                // 设置ViewPager和适配器
                setupTabs()
            } else {
                // 数据为空处理
                binding.couponInfoLayout.visibility = View.GONE
            }
        }
        // Every search result, errors included, swaps the tabbed shelf area out for the search
        // list.
        viewModel.searchShelfData.observe(this@CouponUseRelatedActivity) { result ->
            // 显示搜索结果列表
            binding.searchShelvesView.visibility = View.VISIBLE
            binding.relatedShelfLayout.visibility = View.GONE
            // 根据加载状态显示不同的视图
            if (result.loadState == DataLoadState.NO_NETWORK) {
                rentCouponSearchAdapter.setList(null)
                rentCouponSearchAdapter.setEmptyView(createNetworkErrorView())
                return@observe
            }
            // 第一页
            if (result.isFirstPage) {
                if (!result.data.isNullOrEmpty()) {
                    binding.searchShelvesView.visibility = View.VISIBLE
                    rentCouponSearchAdapter.setList(result.data)
                    binding.searchShelvesView.scrollToPosition(0)//滚动顶部
                } else {
                    rentCouponSearchAdapter.setList(null)
                    rentCouponSearchAdapter.setEmptyView(createEmptySearchView())
                }
            } else {
                // 加载结果
                when (result.loadState) {
                    DataLoadState.SUCCESS -> {
                        rentCouponSearchAdapter.loadMoreModule.loadMoreComplete()
                    }

                    DataLoadState.NO_MORE -> {
                        rentCouponSearchAdapter.loadMoreModule.loadMoreEnd()
                    }

                    DataLoadState.FAIL -> {
                        rentCouponSearchAdapter.loadMoreModule.loadMoreFail()
                    }

                    else -> {
                        // 其他状态不处理
                    }
                }
                // 后续页数-加载更多
                result.data?.let { list ->
                    if (list.isNotEmpty()) {
                        rentCouponSearchAdapter.addData(list)
                    }
                }
            }
        }
    }

    /**
     * The headline text and the rule line are chosen by couponType, then the validity line is set
     * and the header is made visible.
     */
    private fun bindCoupon(coupon: CouponBean) {
        val couponContent = when (coupon.couponType) {
            // Type 0 fills the full-discount template with conditionMoney and discountMoney as
            // amounts without a currency symbol, with null values read as 0.0.
            0 -> {
                // 满减券
                binding.couponRule.visibility = View.GONE
                resources.getString(R.string.str_full_discount)
                    .format(
                        (coupon.conditionMoney ?: 0.0).formatCount(this, hasSymbol = false),
                        (coupon.discountMoney ?: 0.0).formatCount(this, hasSymbol = false)
                    )
            }

            // Type 1 uses the same template, but its second argument is discountMoney passed
            // through toPercent with "%" appended. The maximum-deduction line shows only when
            // discountLimitMoney is above 0, so 0.0 or null hides it.
            1 -> {
                // 展示最高抵扣金额
                if ((coupon.discountLimitMoney ?: 0.0) > 0.0) {
                    binding.couponRule.visibility = View.VISIBLE
                    binding.couponRule.text =
                        "${getStringRes(this, R.string.str_maximum_deduction)} ${
                            (coupon.discountLimitMoney ?: 0.0).formatCount(this)
                        }"
                } else {
                    binding.couponRule.visibility = View.GONE
                }
                resources.getString(R.string.str_full_discount)
                    .format(
                        (coupon.conditionMoney ?: 0.0).formatCount(this, hasSymbol = false),
                        "${(coupon.discountMoney ?: 0.0).toPercent()}%",
                    )
            }

            else -> {
                // 其他类型优惠券
                ""
            }
        }
        // Any other type sets empty headline text and leaves couponRule's visibility as it was.
        binding.couponContent.text = couponContent
        // 当前时间
        val currentTime = System.currentTimeMillis()
        // 使用开始时间
        val beginTime = coupon.useBeginTime ?: 0L
        // 如果当前时间小于使用开始时间，则显示"可使用时间"
        if (currentTime < beginTime) {
            binding.validTime.text =
                DateTimeUtils.formatDateSlash(
                    context = this,
                    timeStamp = beginTime
                ) + " ${getStringRes(this, R.string.str_can_use)}"
        } else {
            // 否则显示"过期时间"
            binding.validTime.text =
                DateTimeUtils.formatDateSlash(
                    context = this,
                    timeStamp = coupon.useEndTime ?: 0L
                ) + " ${getStringRes(this, R.string.str_has_expired)}"
        }
        binding.couponInfoLayout.visibility = View.VISIBLE
    }

    /**
     * Both lists are cleared before the refill so that a repeated delivery does not duplicate
     * tabs. Each game gets a fragment built from its id and name plus this coupon's ids, and the
     * tab title comes from orDefault on the game name.
     */
    private fun populateGameTabs(games: List<HotGame>) {
        shelfFragments.clear().also {
            gameTabTitles.clear()
        }
        games.forEach { game ->
            val fragment = CouponRelatedShelfFragment.newInstance(
                gameId = game.gameId,
                gameName = game.gameName,
                couponId = couponId,
                receiveId = receiveId
            )
            shelfFragments.add(fragment)
            gameTabTitles.add(game.gameName.orDefault())
        }
    }

    /**
     * Each call builds a new navigator, binds the indicator to the pager, keeps up to 3 pages
     * alive on each side of the current one, and gives the pager a fresh adapter over
     * shelfFragments.
     */
    private fun setupTabs() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.couponViewPager)
        binding.couponViewPager.offscreenPageLimit = 3
        binding.couponViewPager.adapter =
            ViewPager1FragmentAdapter(supportFragmentManager, shelfFragments)
    }


    /**
     * 创建搜索为空视图
     */
    private fun createEmptySearchView(): View {
        val emptyWidget = EmptyWidget(this)
        emptyWidget.setEmptyImageAndText(
            R.drawable.icon_coupon_search_null,
            emptyWidget.context.getString(R.string.sorry_not_to_find)
        )
        // The empty-search background uses the same gray level5 color that overrideStatusBar
        // passes.
        emptyWidget.setEmptyBackgroundColor(
            getColorRes(emptyWidget.context, R.color.color_df_gray_level5
            )
        )
        return emptyWidget
    }

    /**
     * 创建网络异常视图
     */
    private fun createNetworkErrorView() =
        EmptyWidget(this).apply {
            // 设置背景色，透明
            setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
            // 设置无网络图片和文本
            setEmptyImageAndText(
                R.drawable.img_network_null,
                getString(R.string.str_no_network)
            )
            // 刷新按钮点击
            setEmptyButton(getStringRes(context, R.string.str_refresh)) {
                // 重新调用接口
                search(isFirst = false, isLoadMore = false)
            }
        }

    companion object {
        /**
         * open() and the argString delegates both use these keys, so a change must be made in both
         * places.
         */
        const val PARAM_COUPON_ID = "id"
        const val PARAM_COUPON_RECEIVE_ID = "receive_id"

        /**
         * 导航到优惠券货架页面
         */
        @JvmStatic
        fun open(receiveId: String, couponId: String) {
            ARouter.getInstance()
                .build("/user/coupon_shelf_path")
                .withString(PARAM_COUPON_ID, couponId)
                .withString(PARAM_COUPON_RECEIVE_ID, receiveId)
                .navigation()
        }
    }

    override fun initView() {
        binding.titleBack.clickWithTrigger { onBackPressed() }
        binding.autoView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // When the text becomes empty, whether by typing or through the delete icon, the
            // delete icon and the search list are hidden and the tabbed shelves come back.
            // Non-empty text only shows the delete icon.
            override fun afterTextChanged(s: Editable) {
                if (binding.autoView.text.isNullOrEmpty()) {
                    binding.imgDelete.visibility = View.GONE
                    binding.searchShelvesView.visibility = View.GONE
                    binding.relatedShelfLayout.visibility = View.VISIBLE
                } else {
                    binding.imgDelete.visibility = View.VISIBLE
                }
            }
        })
        //设置监听事件
        binding.autoView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                //软键盘搜索按钮
                EditorInfo.IME_ACTION_SEARCH -> {
                    search(isFirst = false, isLoadMore = false)
                }
            }
            false
        }
        // Clearing the text also fires afterTextChanged, which applies the same visibility changes
        // again.
        binding.imgDelete.setOnClickListener {
            binding.autoView.setText("", false)
            binding.imgDelete.visibility = View.GONE//清空数据后隐藏
            binding.searchShelvesView.visibility = View.GONE
            binding.relatedShelfLayout.visibility = View.VISIBLE
        }
        //分页搜素结果
        binding.searchShelvesView.apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Each result item gets 12dp insets on both sides, 8dp above and 1dp below.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = this@CouponUseRelatedActivity.getDimenPixelOffset(R.dimen.dp12)
                    outRect.right = this@CouponUseRelatedActivity.getDimenPixelOffset(R.dimen.dp12)
                    outRect.top = this@CouponUseRelatedActivity.getDimenPixelOffset(R.dimen.dp8)
                    outRect.bottom = this@CouponUseRelatedActivity.getDimenPixelOffset(R.dimen.dp1)
                }
            })
            this.layoutManager = layoutManager
            this.adapter = rentCouponSearchAdapter
        }
        // 上拉加载
        rentCouponSearchAdapter.loadMoreModule.setOnLoadMoreListener {
            search(false, true)
        }
        //分页查询 结果 点击事件
        rentCouponSearchAdapter.setOnItemClickListener { _, _, position ->
            val hid = rentCouponSearchAdapter.data[position].accountSeatId
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
                eventCategory = JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                extraECP = mapOf(
                    "hid" to hid
                )
            )
            ARouter.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", hid)
                .withInt("orderSource", 3)
                .navigation()
        }
    }
}
