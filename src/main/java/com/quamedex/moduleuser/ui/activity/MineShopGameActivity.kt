/*
 * Shows the shop page for the kolInfoId in the route arguments: avatar, name, memo, an optional
 * coupon card, and a tabbed pager of fragments obtained from the router. initEvent starts the
 * load, and every rentShop emission ends any pull-refresh and rebinds the header and coupon. Tabs
 * are built only while tabFragments is empty, so normally only on the first emission. Claiming a
 * coupon sends the id stored in the button's tag to viewModel.receiveCoupon, and a true
 * couponReceived result reloads the shop. An app bar listener turns the toolbar white past a
 * percent threshold and allows pull-to-refresh only when fully expanded.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quamedex.libcommon.extension.toPercent
import navigator.HotGameNavigatorAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.entity.CouponBean
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.ShareCodeUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.libcommon.widget.AppBarStateChangeListener
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineShopGameBinding
import com.quamedex.moduleuser.ui.vm.MineShopVM
import com.google.android.material.appbar.AppBarLayout
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import router.RouterProvider

/**
 * Des: 我的店铺
 *
 */
@Route(path = "/user/mine_shop_game_path")
class MineShopGameActivity : BaseAppCompatActivity<MineShopVM, UserActivityMineShopGameBinding>(),
    QMUIPullRefreshLayout.RefreshListener {

    /**
     * Read from the "kolInfoId" route argument; used for loading, refreshing and the share code,
     * and passed on to the rent tab fragment.
     */
    private val kolInfoId by argString("kolInfoId")
    /**
     * Parallel to tabFragments: entry i titles fragment i. Only loadTabs fills either list, always
     * adding to both in the same step, so the indicator and pager stay aligned.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Assigned in initViewPager and not read anywhere else here.
     */
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter

    private val appBarListener = object : AppBarStateChangeListener() {

        // Threshold at 0.1: a percent of 0.05 leaves toolbar and title transparent, while 0.3
        // gives a white toolbar with a dark title.
        override fun onPercentChanged(percent: Float) {
            if (percent > 0.1) {
                binding.toolbar.setBackgroundColor(Color.WHITE)
                binding.titleBar.setTitleColor(Color.parseColor("#333333"))
            } else {
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.setTitleColor(Color.TRANSPARENT)
            }
        }

        // Only EXPANDED enables refresh and only COLLAPSED disables it; any other state keeps
        // whichever setting was applied last.
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
            when (state) {
                State.EXPANDED ->    //展开状态
                    binding.refreshLayout.isEnabled = true
                State.COLLAPSED ->    //折叠
                    binding.refreshLayout.isEnabled = false
                else -> {}
            }
        }
    }

    /**
     * Ignores the translucent and darkIcons arguments, always forcing both to true while keeping
     * the given bg.
     */
    override fun overrideStatusBar(translucent: Boolean, darkIcons: Boolean, bg: Int) {
        super.overrideStatusBar(true, true, bg)
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.fitTitleBar(binding.toolbar)
        StatusBarUtils.fitTitleBar(binding.ivShopHead)
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {

            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {

            }

            // Caches kolInfoId under "user_kol_info_id", builds the share text, copies it and
            // opens the share sheet.
            override fun onRightClick(view: View) {
                userCache.put("user_kol_info_id", kolInfoId)
                // Format is the shop-name string, then "##", then
                // ShareCodeUtils.encode(kolInfoId); the name comes from tvShopName, so it is blank
                // until bindShopInfo has run.
                val copyContent =
                    "${
                        getString(
                            R.string.str_copy_coupon_word,
                            binding.tvShopName.text
                        )
                    }##${ShareCodeUtils.encode(kolInfoId)}"
                // The success toast depends on copyText returning true, but the share sheet below
                // opens whether or not the copy succeeded.
                if (ClipboardHelper.copyText(view.context, copyContent)) {
                    ToastUtils.show(R.string.str_copy_word_success)
                }
                IntentUtils.shareText(view.context, copyContent, "分享口令")

            }

        })

        binding.refreshLayout.setRefreshListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
        binding.tvShopMemo.typeface =  Typeface.createFromAsset(assets, "Roboto_Regular.ttf")
        // The coupon id comes from the view tag, which only bindCoupon sets, so this click sends a
        // meaningful id only after a coupon has been bound.
        binding.tvReceiveCoupon.clickWithTrigger {
            viewModel.receiveCoupon(it.tag.toString())
        }
    }

    override fun initEvent() {
        // Initial load; onRefresh calls the same method with an extra false argument.
        viewModel.loadRentShop(kolInfoId)
        //加载核心数据
        viewModel.rentShop.observe(this) {
            // Called on every emission, which ends a spinner started by onRefresh once its data
            // arrives.
            binding.refreshLayout.finishRefresh()
            bindShopInfo(it)
        }
        viewModel.couponReceived.observe(this) {
            // A false result is ignored; only a successful claim shows the toast and reloads, so
            // the coupon card redraws with its new status.
            if (it) {
                showNonEmptyToast(getStringRes(R.string.str_get_coupon_success))
                viewModel.loadRentShop(kolInfoId)
            }
        }
    }

    private fun bindShopInfo(it: MineShopGameEntity) {
        // A null couponInfo hides the whole coupon card; otherwise the card is shown and filled by
        // bindCoupon.
        it.couponInfo?.apply {
            binding.couponLayout.visibility = View.VISIBLE
            bindCoupon(this)
        } ?: kotlin.run {
            binding.couponLayout.visibility = View.GONE
        }

        binding.titleBar.setTitle(it.shopName)
        Glide.with(this)
            .load(it.shopImgUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.mine_shop_avatra)
            .error(R.drawable.mine_shop_avatra)
            .into(binding.ivShopHead)
        binding.tvShopName.text = it.shopName
        binding.tvShopMemo.content = it.shopMemo

        // Guard against rebuilding tabs and adapters on refreshes. If loadTabs added no fragment,
        // the next emission tries again.
        if (tabFragments.isNullOrEmpty()) {
            loadTabs(it)
            initViewPager()
            initNavigator()
        }
    }

    /**
     * Order sets tab positions. If isPlaymate is true and the router returns a Fragment, the
     * playmate tab is index 0 and the account tab is index 1; otherwise there is only the account
     * tab. A router result that is not a Fragment is skipped without adding a title.
     */
    private fun loadTabs(it: MineShopGameEntity) {
        tabTitles.clear()
        tabFragments.clear()
        //陪玩
        if (it.isPlaymate) {
            (RouterProvider.getInstance().build("/play/play_shop_list")
                .withString("shopUserId", it.shopUserId).navigation() as? Fragment)?.let {
                tabTitles.add(getString(R.string.str_play_mate))
                tabFragments.add(it)
            }
        }
        //租号
        (RouterProvider.getInstance().build("/rent/mine_shop_game").withString("kolInfoId", kolInfoId)
            .withString("shopName", it.shopName)
            .withStringArrayList("accountSeatIds", it.accountSeatIds).navigation() as? Fragment)?.let {
            tabTitles.add(getString(R.string.str_account))
            tabFragments.add(it)
        }
    }

    /**
     * Reloads the shop and posts true on the "shopPullRefreshDoing" event so any listener on that
     * key learns a pull-refresh is running.
     */
    override fun onRefresh() {
        viewModel.loadRentShop(kolInfoId, false)
        LiveEventBus.get<Any>("shopPullRefreshDoing").post(true)
    }

    override fun getViewBinding(): UserActivityMineShopGameBinding {
        return UserActivityMineShopGameBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Must run after initViewPager, because the adapter pages through the same tabTitles and the
     * pager the indicator drives.
     */
    private fun initNavigator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = HotGameNavigatorAdapter(tabTitles, binding.mineShopViewpager)
        binding.mineShopIndicator.navigator = commonNavigator
        // Selects index 0 so the indicator matches the pager's initial page.
        binding.mineShopIndicator.onPageSelected(0)
    }

    private fun initViewPager() {
        // Uses the activity's fragment manager and lifecycle, and the adapter gets the
        // tabFragments list filled by loadTabs.
        hotGameViewPagerAdapter = ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, tabFragments)
        binding.mineShopViewpager.adapter = hotGameViewPagerAdapter
        binding.mineShopViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scroll progress, selection and scroll state are forwarded, which keeps the
                // indicator in step with swipes.
                binding.mineShopIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.mineShopIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.mineShopIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * 绑定优惠券信息
     */
    private fun bindCoupon(couponInfo: CouponBean) {
        //设置条件
        binding.tvCondition.text = getString(R.string.str_full_use, (couponInfo.conditionMoney ?: 0.0).formatCount(this))
        //设置可用范围
        var canUseScope =
            if (couponInfo.useScope == 0) R.string.str_all_accounts else R.string.str_some_accounts
        // Type 0 shows discountMoney as an amount. Any other type is treated as a percentage
        // coupon shown as toPercent() plus "% off" and can show a cap. Null money values fall back
        // to 0.0, and useScope 0 means all accounts, any other value some accounts.
        if (couponInfo.couponType == 0) { // 满减券
            binding.tvDiscountMoney.text = (couponInfo.discountMoney ?: 0.0).formatCount(this)
            binding.tvCouponName.text =
                String.format(
                    "%s | %s",
                    getString(R.string.str_full_discount_coupon),
                    getString(canUseScope)
                )
        } else {
            //设置名称 ，折扣劵 | 可用范围
            binding.tvCouponName.text =
                String.format("%s | %s", getString(R.string.str_discount_coupon), getString(canUseScope))
            // The cap line is only written when userCouponStatus is 0. It is visible only for a
            // positive limit, so a null or 0.0 limit hides it, and for other statuses the view
            // keeps its previous state.
            if (couponInfo.userCouponStatus == 0) {
                //设置封顶
                binding.tvMaxDiscount.text = getString(R.string.str_maximum_deduction) + (couponInfo.discountLimitMoney ?: 0.0).formatCount(this)
                binding.tvMaxDiscount.isVisible = (couponInfo.discountLimitMoney ?: 0.0) > 0.0
            }
            //设置折扣金额
            binding.tvDiscountMoney.text = "${(couponInfo.discountMoney ?: 0.0).toPercent()}% off"
        }
        //设置有效期
        if (couponInfo.validType != 0) {
            // A non-zero validType shows expireTime with the expiry label; a null time becomes 0L.
            binding.tvValidTime.text =
                "${
                    DateTimeUtils.formatDateSlash(
                        this,
                        couponInfo.expireTime ?: 0L
                    )
                } ${getStringRes(R.string.str_has_expired)}"
        } else {
            // For validType 0, a start time in the future shows the start date with "can use".
            // Once now reaches the start, including a null start read as 0L, validEndTime is shown
            // with the expiry label.
            var validBeginTime = couponInfo.validBeginTime ?: 0L
            // Before the window opens, the start date is shown with "can use"; from then on, the
            // end date is shown with "expires".
            if (System.currentTimeMillis() < validBeginTime){ //活动未开始
                binding.tvValidTime.text =
                    "${
                        DateTimeUtils.formatDateSlash(
                            this,
                            validBeginTime
                        )
                    } ${getStringRes(R.string.str_can_use)}"
            } else {
                binding.tvValidTime.text =
                    "${
                        DateTimeUtils.formatDateSlash(
                            this,
                            couponInfo.validEndTime ?: 0L
                        )
                    } ${getStringRes(R.string.str_has_expired)}"
            }
        }
        // Stored here for the receive button's click handler in initView.
        binding.tvReceiveCoupon.tag = couponInfo.couponId
        // Statuses 0 and -1 keep the button enabled; any other status disables it.
        if (couponInfo.userCouponStatus == 0 || couponInfo.userCouponStatus == -1) {
            binding.tvReceiveCoupon.isEnabled = true
        } else {
            binding.tvReceiveCoupon.isEnabled = false
        }
        // If canReceiveStatus is not 1, the button is hidden and the icon reflects
        // userCouponStatus: 0 received, 1 used, 2 expired, anything else the usable icon. A status
        // of 1 shows the button with the usable icon.
        if (couponInfo.canReceiveStatus != 1) { //不可领取
            binding.tvReceiveCoupon.isVisible = false
            when (couponInfo.userCouponStatus) {
                0 -> {
                    binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_received)
                }
                1 -> {  //已使用
                    binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_has_use)
                }
                2 -> {
                    binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_expired)
                }
                else -> {
                    binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_use)
                }
            }
        } else { //可领取
            binding.tvReceiveCoupon.isVisible = true
            binding.ivCouponState.setImageResource(R.drawable.icon_coupon_state_use)
        }
    }

}
