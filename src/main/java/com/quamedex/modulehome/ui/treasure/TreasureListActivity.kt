/*
 * Shows a paginated list of treasure items below a scrolling header that holds a banner (a static
 * image or a Lottie animation), a rules button, a record link and a lane marquee of lottery
 * results. initView wires the adapter callbacks, list layout, click handlers and title-bar scroll
 * behaviour, then requests the banner, rules and lottery feed; onResume requests the first list
 * page. initEvent observes the view model's LiveData streams and renders each response as it
 * arrives. Callbacks store shared state that later handlers read: bannerItem, ruleText and
 * selectedTreasure. Selecting a treasure stores it and then asks for virtual codes, and the code
 * observer opens the review dialog for that stored treasure.
 */
package com.quamedex.modulehome.ui.treasure

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.entity.BannerItem
import com.quamedex.entity.Item
import com.quamedex.entity.ResultInfo
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.findViewById
import com.quamedex.libcommon.extension.id
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.parentId
import com.quamedex.libcommon.extension.scaleCenterCrop
import com.quamedex.libcommon.extension.toPx
import com.quamedex.libcommon.extension.wrapContent
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.LaneView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityTreasureListBinding
import com.quamedex.modulehome.ui.treasure.adapter.TreasureListAdapter
import com.quamedex.modulehome.ui.treasure.dialog.LotteryReviewDialog
import com.quamedex.modulehome.ui.treasure.dialog.TreasureRuleDialog
import com.quamedex.modulehome.ui.treasure.vm.TreasureVM
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterProvider
import app.route.RouteUrlHelper

/**
 * The router registers the screen under this path, and the companion's open builds the same path.
 */
@Route(path = "/home/treasure_list")
class TreasureListActivity : BaseAppCompatActivity<TreasureVM, ActivityTreasureListBinding>() {

    /**
     * treasureListAdapter delegates to this Lazy, so the adapter is created on first access and
     * that one instance is shared by the skeleton, the RecyclerView and every callback.
     */
    private val adapterLazy = lazy { TreasureListAdapter() }

    private val treasureListAdapter by adapterLazy

    /**
     * Reassigned each time loading turns true and hidden when it turns false; a new skeleton
     * replaces the reference without hiding an earlier one.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Set by the adapter's selection callback just before virtual codes are requested, and read by
     * the virtual-code observer; nothing here clears it.
     */
    private var selectedTreasure: ResultInfo? = null

    /**
     * First entry of the latest banner response; the banner click does nothing while this is null.
     */
    private var bannerItem: BannerItem? = null

    private val treasures = mutableListOf<String>()

    /**
     * Stays empty until rules arrive, and the rules button ignores clicks while it is empty.
     */
    private var ruleText: String = ""

    private val rootBgUrl = "https://assets.example/image/icon_treasure_root_bg.png"

    /**
     * Ignores the passed flags and always requests a light, transparent status bar, keeping only
     * the colour argument.
     */
    override fun overrideStatusBar(lightStatus: Boolean, transparent: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    /**
     * Style used while the page sits at the top: white title and icon over a transparent bar, with
     * the record button drawn on its own background shape.
     */
    fun configTitleBarDown() {
        binding.titleBar.setTitleColor(resources.getColor(R.color.color_df_white))
        binding.titleBar.setLeftIconColor(resources.getColor(R.color.color_df_white))
        binding.titleLayout.setBackgroundColor(resources.getColor(R.color.color_df_transparent))
        //查看获奖记录 样式
        binding.treasureRecord.setBackground(resources.getDrawable(R.drawable.shape_bg_treasure_record))
        binding.treasureRecord.setTextColor(resources.getColor(R.color.color_df_white))
    }

    /**
     * Style used once the page has scrolled: an opaque white bar with dark title and icon, and the
     * record button's background removed.
     */
    fun configTitleBarUp() {
        binding.titleBar.setTitleColor(resources.getColor(R.color.color_es_countdown_bg))
        binding.titleBar.setLeftIconColor(resources.getColor(R.color.color_df_black))
        binding.titleLayout.setBackgroundColor(resources.getColor(R.color.color_df_white))
        //查看获奖记录 样式
        binding.treasureRecord.setBackground(null)
        binding.treasureRecord.setTextColor(resources.getColor(R.color.color_es_countdown_bg))
    }

    override fun initEvent() {
        // Only the value 1 triggers a quiet (no dialog) first-page reload; any other value posted
        // on this key is ignored.
        LiveEventBus.get("treasure_order_refresh", Int::class.java).observe(this) {
            if (it == 1) {
                viewModel.getTreasureList(
                    this,
                    isShowDialog = false,
                    loadMore = false,
                    gameFilterParams = buildQueryParams()
                )
            }
        }


        viewModel.loadingData.observe(this) {
            if (it) {
                // Binds a skeleton of 10 placeholder rows over the list using the real adapter, so
                // the skeleton can be swapped back when loading ends.
                skeletonScreen = Skeleton.bind(binding.treasureListRv)
                    .adapter(treasureListAdapter)
                    .shimmer(false)
                    .angle(0)
                    .frozen(true)
                    .duration(100)
                    .color(R.color.color_e5e8eb)
                    .count(10)
                    .load(R.layout.rent_rv_item_account_rent_skeleton)
                    .show()
            } else {
                skeletonScreen?.hide()
            }

        }
        viewModel.bannerData.observe(this) {
            if (it != null) {
                //设置活动地址为屏幕宽度的0.6倍
                val width = CommonUtil.getScreenWidth(this)
                val layoutParams = binding.treasureActiveLogo.layoutParams as FrameLayout.LayoutParams
                // The banner height is 0.6 of the screen width; for example, a 1080 px wide screen
                // gives int(1080 × 0.6) = 648 px.
                layoutParams.height = (width * 0.6).toInt()
                binding.treasureActiveLogo.layoutParams = layoutParams
                //设置活动图片
                if (it.isNotEmpty()) {
                    bannerItem = it[0]
                    // contentType 1 plays the URL as a Lottie animation; any other value loads it
                    // as a static image.
                    if (it[0].contentType == 1) {//动画显示方式
                        binding.lottieView.visibility = View.VISIBLE
                        binding.treasureActiveLogo.visibility = View.GONE
                        LottieCompositionFactory.fromUrl(this, it[0].imgUrl).addListener { composition ->
                            if (composition != null) {
                                binding.lottieView.setComposition(composition)
                            }
                        }.addFailureListener {
                            // If the animation fails to load, the Lottie view is hidden and the
                            // image view is shown in its place.
                            binding.lottieView.visibility = View.GONE
                            binding.treasureActiveLogo.visibility = View.VISIBLE
                        }
                    } else {//图片显示方式
                        binding.lottieView.visibility = View.GONE
                        binding.treasureActiveLogo.visibility = View.VISIBLE
                        // DiskCacheStrategy.DATA caches the downloaded source bytes rather than
                        // the resized result.
                        Glide.with(this).load(it[0].imgUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.lottie_placeholder).into(binding.treasureActiveLogo)
                    }

                }
            }
        }
        viewModel.ruleData.observe(this) {
            if (it != null) {
                val rules = it.treasureRuleContents
                if (!rules.isNullOrEmpty()) {
                    val rulesBuilder = StringBuilder()
                    // Joins the rules with a blank line between them and none after the last; for
                    // example, ["A","B","C"] becomes "A\n\nB\n\nC".
                    rules.forEachIndexed { index, rule ->
                        if (index == rules.size - 1) {
                            rulesBuilder.append(rule)
                        } else {
                            rulesBuilder.append(rule + "\n" + "\n")
                        }
                    }
                    ruleText = rulesBuilder.toString()
                }

            }
        }
        //列表数据返回
        viewModel.treasureListData.observe(this) {
            // With no network the list is cleared, whatever page was requested.
            if (it.loadState == DataLoadState.NO_NETWORK) {
                treasureListAdapter.setList(null)
            } else {
                // A first page replaces the whole list and scrolls back to the top; an empty or
                // null first page clears the list.
                if (it.isFirstPage) {
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        binding.treasureListRv.visibility = View.VISIBLE
                        treasureListAdapter.setList(it.data)
                        binding.treasureListRv.scrollToPosition(0)
                    } else {//无数据
                        treasureListAdapter.setList(null)

                    }
                } else {
                    // For later pages, loadState is passed to the load-more footer (complete, fail
                    // or end), and any returned rows are then appended.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> treasureListAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> treasureListAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> treasureListAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        treasureListAdapter.addData(it.data!!)
                    }
                }
            }
        }
        //跑马灯
        viewModel.lotteryData.observe(this) {
            renderMarquee(it)
        }
        //虚拟抽奖码
        viewModel.virtualCodeData.observe(this) {
            // Codes are shown only when a treasure has been selected and the response carries a
            // non-empty code list.
            if (it != null && selectedTreasure != null && it.virtualLotteryCodes != null) {
                val codes = it.virtualLotteryCodes
                if (!codes.isNullOrEmpty()) {
                    showLotteryReview(
                        selectedTreasure?.treasureStatus ?: 0,
                        selectedTreasure?.userLotteryStatus ?: 0,
                        selectedTreasure?.lotteryCode ?: "",
                        codes
                    )
                }

            }
        }
    }

    override fun initView() {

        // Downloads the page background; if the callback gets null, a solid dark colour is used
        // instead of the decoded bitmap.
        ImageLoader.downloadFile(this, rootBgUrl) {
            if (it == null) {
                binding.frameRoot.setBackgroundColor(getColorRes(R.color.color_0f0829))
            } else {
                val bitmap = BitmapFactory.decodeFile(it.toString())
                binding.frameRoot.background = BitmapDrawable(resources, bitmap)
            }
        }
        // Load-more asks for the next page with no dialog, using the same query parameters as the
        // first page.
        treasureListAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getTreasureList(
                this,
                isShowDialog = false,
                loadMore = true,
                gameFilterParams = buildQueryParams()
            )
        }
        treasureListAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            if (treasureListAdapter.data[position] != null) {
                val objectId = treasureListAdapter.data[position].treasureId
                val id = treasureListAdapter.data[position].accountSeatId

                EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(
                    EventCategory.EC_ORDER_CENTER,
                    mapOf(
                        "click_element" to "夺宝列表",
                        "orderId" to id.toString()
                    )
                )
                // Opens the detail screen with the seat id and treasure id, each defaulting to "0"
                // when null, plus fixed from_page "0" and orderSource 21.
                RouterProvider.getInstance()
                    .build("/home/treasure_detail")
                    .withString("id", id ?: "0")
                    .withString("treasureId", objectId ?: "0")
                    .withString("from_page", "0")
                    .withInt("orderSource", 21)
                    .navigation()
            }
        }
        // The selected item is stored first, because the virtual-code observer reads it when the
        // codes come back.
        treasureListAdapter.setOnTreasureSelected { t ->
            selectedTreasure = t
            //拉取夺宝码
            viewModel.getTreasureVirtualCodes()
        }
        binding.treasureListRv.run {
            layoutManager = LinearLayoutManager(this@TreasureListActivity, LinearLayoutManager.VERTICAL, false)
            // Each row gets a 12dp inset on the left and right and 18dp below, read from dimension
            // resources on every layout pass.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = binding.treasureListRv.resources.getDimension(R.dimen.dp12).toInt()
                    outRect.right = binding.treasureListRv.resources.getDimension(R.dimen.dp12).toInt()
                    outRect.bottom = binding.treasureListRv.resources.getDimension(R.dimen.dp18).toInt()
                }
            })
            adapter = treasureListAdapter
        }

        binding.bannerLayout.clickWithTrigger {
            if (FastClickGuard.isFastClick()) {
                return@clickWithTrigger
            }
            // Analytics and navigation run only after a banner response has set bannerItem.
            if (bannerItem != null) {
                EventLabel.EL_CLICK_IN_HOMEPAGE.clickAnalytics(
                    EventCategory.EC_HOMEPAGE,
                    mapOf("click_element" to "点击夺宝banner")
                )
                EventTracking.eventReport(
                    "ug_click_banner",
                    mapOf("bannerName" to (bannerItem?.title ?: "")),
                    Bundle().apply { putString("bannerName", bannerItem?.title ?: "") }
                )
                // Opens the banner's anchor URL with its title, and uses empty strings if either
                // is null.
                RouteUrlHelper.openUrl(bannerItem?.anchorUrl ?: "", bannerItem?.title ?: "")

            }

        }

        //夺宝规则
        binding.treasureRuleBtn.clickWithTrigger {
            if (!TextUtils.isEmpty(ruleText)) {
                val ruleDialog = TreasureRuleDialog.newInstance(ruleText)
                // A fresh dialog instance is shown only if it is not already visible to the user.
                if (!ruleDialog.isShowingToUser) {
                    ruleDialog.show(supportFragmentManager)
                }
            }
        }
        //获奖记录
        binding.treasureRecord.clickWithTrigger {
            // Opens the award record screen, passing 0.
            TreasureRecordActivity.open(0)
        }

        configTitleBarDown()
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
            }

        })
        binding.titleLayout.visibility = View.VISIBLE
        // The title bar switches at 4 px of scroll: scrollY 0 to 3 keeps the transparent style,
        // and 4 or more switches to the opaque one.
        binding.judgeScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < 4) {
                configTitleBarDown()
            } else {
                configTitleBarUp()
            }
        })

        // Banner, rules and marquee data are requested once here; the list itself is requested
        // from onResume.
        viewModel.getTreasureBanner()
        viewModel.getTreasureRule()
        viewModel.getLotteryShowInfo(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.titleBar != null) {
            // Resets the left icon to black as the screen is destroyed.
            binding.titleBar.setLeftIconColor(resources.getColor(R.color.color_df_black))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page every time the screen resumes, including on return from the
        // detail screen, and shows the loading dialog.
        requestTreasureListData()
    }

    fun requestTreasureListData() {
        viewModel.getTreasureList(
            this,
            isShowDialog = true,
            loadMore = false,
            gameFilterParams = buildQueryParams()
        )
    }

    private fun buildQueryParams(): Map<String, String> {
        // The only filter sent is sortWay with an empty value.
        return mutableMapOf<String, String>().apply {
            put("sortWay", "")
        }
    }


    /**
     * 渲染抽奖列表
     */
    private fun renderMarquee(lotteryShowInfo: List<Item>?) {
        // Skips rendering when the feed is null or empty, or once the activity is destroyed,
        // because the lane views would no longer be valid.
        if (!lotteryShowInfo.isNullOrEmpty() && !isDestroyed) {
            binding.laneView.run {
                // The lane uses 5 vertical and 10 horizontal gap, fixed speed, continuous looping
                // and a duration of 4000.
                verticalGap = 5
                horizontalGap = 10
                speedMode = LaneView.SpeedMode.Fixed
                loopMode = LaneView.LoopMode.Continuous
                duration = 4000
                // Builds each lane cell: a 30dp-tall ConstraintLayout holding a 23dp avatar pinned
                // to the start and a text bubble placed to its right.
                setCreateView {
                    ConstraintLayout(context).apply {
                        layoutParams = (layoutParams ?: ConstraintLayout.LayoutParams(wrapContent, wrapContent)).apply {
                            // The pixel-converted wrapContent is used only when it comes out
                            // positive; otherwise the raw wrapContent value is used.
                            width = if (wrapContent.toPx() > 0) wrapContent.toPx() else wrapContent.toInt()
                            height = 30.toPx()
                        }
                        // Each of these four calls changes one side only, so together they give
                        // 3dp padding on all sides.
                        setPadding(paddingLeft, paddingTop, 3.toPx(), paddingBottom)
                        setPadding(3.toPx(), paddingTop, paddingRight, paddingBottom)
                        setPadding(paddingLeft, 3.toPx(), paddingRight, paddingBottom)
                        setPadding(paddingLeft, paddingTop, paddingRight, 3.toPx())


                        addView(AppCompatImageView(context).apply {
                            // The ids come from the strings "ivLane" and "tvLane", and these must
                            // match the keys used in setBindView's findViewById and in the text
                            // view's startToEnd constraint.
                            setId("ivLane".id)

                            layoutParams = (layoutParams ?: ConstraintLayout.LayoutParams(wrapContent, wrapContent)).apply {
                                width = 23.toPx()
                                height = 23.toPx()
                            }

                            scaleType = scaleCenterCrop

                            // The avatar is pinned to the parent's start, top and bottom, and the
                            // opposite constraints are cleared so only these apply.
                            updateLayoutParams<ConstraintLayout.LayoutParams> {
                                startToStart = parentId.id
                                startToEnd = ConstraintLayout.LayoutParams.UNSET

                                topToTop = parentId.id
                                topToBottom = ConstraintLayout.LayoutParams.UNSET

                                bottomToBottom = parentId.id
                                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            }
                        })

                        addView(AppCompatTextView(context).apply {
                            setId("tvLane".id)

                            layoutParams = (layoutParams ?: ConstraintLayout.LayoutParams(wrapContent, wrapContent)).apply {
                                width = if (wrapContent.toPx() > 0) wrapContent.toPx() else wrapContent.toInt()
                                height = if (wrapContent.toPx() > 0) wrapContent.toPx() else wrapContent.toInt()
                            }
                            textSize = 10F
                            setTextColor(Color.parseColor("#ffffff"))

                            updateLayoutParams<ConstraintLayout.LayoutParams> {

                                topToTop = parentId.id
                                topToBottom = ConstraintLayout.LayoutParams.UNSET

                                bottomToBottom = parentId.id
                                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                                // The text starts at the avatar's end, 6dp away because of the
                                // margin set below, and is centred vertically in the cell.
                                startToEnd = "ivLane".id
                                startToStart = ConstraintLayout.LayoutParams.UNSET
                            }
                            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                MarginLayoutParamsCompat.setMarginStart(this, 6.toPx())
                            }
                            background = resources.getDrawable(R.drawable.shape_bg_treasure_marquee)
                            // These four one-sided calls give the text bubble 4dp padding at top
                            // and bottom and 8dp at left and right.
                            setPadding(paddingLeft, paddingTop, paddingRight, 4.toPx())
                            setPadding(paddingLeft, 4.toPx(), paddingRight, paddingBottom)
                            setPadding(8.toPx(), paddingTop, paddingRight, paddingBottom)
                            setPadding(paddingLeft, paddingTop, 8.toPx(), paddingBottom)

                        })
                    }
                }
                // Fills a reused cell with the item's text and avatar; data that is not an Item
                // leaves the cell unchanged.
                setBindView{ data, contentView ->
                    if (data is Item) {
                        contentView.findViewById<TextView?>("tvLane")?.setText(data.treasureLotteryShowText ?: "")
                        contentView.findViewById<ImageView?>("ivLane")?.loadImage(this@TreasureListActivity, data.avatar ?: "", 30, R.drawable.shop_kol_icon, R.drawable.shop_kol_icon)
                    }
                }
                setOnEmpty {
                    Log.v("devuser", "tag=, AddViewActivity.()  lane is empty")
                }
                setOnItemClick { view, any ->
                    Log.v("devuser", "on lane view item(${any}) click  ")
                }
            }
            // Items are set only after the create, bind and listener callbacks are configured.
            binding.laneView.setItems(lotteryShowInfo)

        }
    }
    //奖码弹窗
    private fun showLotteryReview(
        treasureStatus: Int,
        lotteryStatus: Int,
        lotteryCode: String,
        codes: List<String>
    ) {
        // The codes are copied into an ArrayList through the to() extension before the dialog is
        // built.
        val reviewDialog = LotteryReviewDialog.newInstance(
            treasureStatus,
            lotteryStatus,
            lotteryCode,
            codes.to()
        )
        if (!reviewDialog.isShowingToUser) {
            reviewDialog.show(supportFragmentManager)
        }
    }

    /**
     * Copies the list into a new ArrayList in the same order; an empty list gives an empty
     * ArrayList.
     */
    fun List<String>.to(): ArrayList<String> {
        return arrayListOf<String>().apply {
            this@to.forEach {
                add(it)
            }
        }
    }
    /**
     * Inflates the layout binding that every binding.* reference in this class reads.
     */
    override fun getViewBinding(): ActivityTreasureListBinding {
        return ActivityTreasureListBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Intent extra key under which open passes the title to this screen.
         */
        const val PARAM_TITLE = "title_name"

        @JvmStatic
        fun open(context: Context, title: String) {
            RouterProvider.getInstance()
                .build("/home/treasure_list")
                .withString(PARAM_TITLE, title)
                .navigation(context)
        }
    }

}
