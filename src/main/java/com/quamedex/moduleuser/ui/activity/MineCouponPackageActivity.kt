/*
 * Shows the user's coupons in four tabs (all, unused, used, expired), with counts in the tab
 * titles. It requests count statistics from CouponPackageVM. Each time numStatData emits, it
 * rebuilds the title and fragment lists, installs a new CommonNavigator with the shared lazy
 * adapter, and sets a new ViewPager2 adapter. A page-change callback forwards scroll events to the
 * MagicIndicator and records currentPage, so a rebuild returns to the tab the user was on.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CouponStatBean
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineCouponPackageBinding
import com.quamedex.moduleuser.ui.fragment.CouponTabPageFragment
import com.quamedex.moduleuser.ui.vm.CouponPackageVM
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/user/coupon_package_path", extras = 2)
class MineCouponPackageActivity : BaseAppCompatActivity<CouponPackageVM, UserActivityMineCouponPackageBinding>() {


    /**
     * Written by the page callback and read after a rebuild to restore the selected tab; it starts
     * at 0, the "all" tab.
     */
    private var currentPage = 0

    /**
     * Read live by navigatorAdapter, and must stay index-aligned with fragments: title i labels
     * page i.
     */
    val titles = ArrayList<String>()

    private val fragments: java.util.ArrayList<Fragment> = ArrayList()

    /**
     * Lazy, so one adapter is shared by every navigator built in the observer; it reads titles on
     * each call, so counts reflect the latest rebuild.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(
                    context,
                    getColor(R.color.color_df_indicator_start),
                    getColor(R.color.color_df_indicator_end)
                )
                indicator.mode = GradientLinePagerIndicator.MODE_EXACTLY
                // View.offsetLeftAndRight shifts the indicator horizontally by 30 pixels.
                indicator.offsetLeftAndRight(30)
                indicator.lineHeight = getDimension(R.dimen.dp4)
                indicator.lineWidth = getDimension(R.dimen.dp18)
                indicator.roundRadius = getDimension(R.dimen.dp2)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(
                    context,
                    context.spToPx(16f),
                    context.spToPx(16f),
                    context.getColor(R.color.color_df_text),
                    context.getColor(R.color.color_767680)
                )
                view.text = titles[index]
                // Sets the size in sp, the same 16sp passed to the constructor for both sizes.
                view.textSize = 16f
                // index is captured per title view, so a tap jumps straight to that page without
                // the smooth-scroll animation.
                view.setOnClickListener {  binding.viewPager.setCurrentItem(index, false) }
                return view
            }
        }
    }


    /**
     * Ignores the passed arguments and always applies the non-dark, full-screen, gray level 5
     * status bar.
     */
    override fun overrideStatusBar(statusBarDark: Boolean, fullScreen: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColor(R.color.color_df_gray_level5))
    }


    override fun initEvent() {}

    /**
     * 初始化tab
     * @param bean CouponStatBean?
     */
    private fun populateTabs(bean: CouponStatBean?) = with(bean) {
        // A null bean makes every count fall back to 0, giving titles like the all-label followed
        // by "(0)". The titles and fragments grow in step, so the fragments built with -1, 0, 1
        // and 2 match tabs 0 to 3.
        titles.add("${getString(R.string.str_order_all)}(${this?.sum ?: 0})")
        fragments.add(CouponTabPageFragment.newInstance(-1))
        titles.add("${getString(R.string.str_no_use)}(${this?.unuseNum ?: 0})")
        fragments.add(CouponTabPageFragment.newInstance(0))
        titles.add("${getString(R.string.str_has_use)}(${this?.usedNum ?: 0})")
        fragments.add(CouponTabPageFragment.newInstance(1))
        titles.add("${getString(R.string.str_expired_date)}(${this?.expireNum ?: 0})")
        fragments.add(CouponTabPageFragment.newInstance(2))
    }


    override fun initView() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onRightClick(v: View) {}

            override fun onTitleClick(v: View) {}

            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })

        // Forwards all three ViewPager2 events to magicIndicator, so the tab strip follows both
        // swipes and programmatic page changes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // During a swipe this position is the leftmost visible page, so currentPage can
                // briefly hold the neighbour; onPageSelected then sets the final value.
                currentPage = position
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                binding.magicIndicator.onPageSelected(position)
            }
        })

        // The request is sent before the observer is registered, and the result is only handled
        // inside the observer below.
        viewModel.getCouponNumStat()
        viewModel.numStatData.observe(this) {
            // Clearing first means a repeated emission replaces the four tabs instead of adding a
            // second set of four.
            titles.clear()
            fragments.clear()
            populateTabs(it)
            val commonNavigator = CommonNavigator(this)
            commonNavigator.isEnablePivotScroll = true
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.adapter = navigatorAdapter
            binding.magicIndicator.setNavigator(commonNavigator)
            // The limit equals the page count, 4, so every coupon page stays alive once created.
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.viewPager.adapter = ViewPager2FragmentAdapter(
                supportFragmentManager, lifecycle, fragments
            )
            // Restores the tab that was selected before the rebuild; on the first emission this is
            // 0.
            binding.viewPager.setCurrentItem(currentPage)
            // Updates the indicator directly, so the newly installed navigator highlights the
            // restored tab even if no page callback fires.
            binding.magicIndicator.onPageSelected(currentPage)
        }
    }

    /**
     * The base class inflates this binding, which supplies titleBar, viewPager and magicIndicator.
     */
    override fun getViewBinding(): UserActivityMineCouponPackageBinding =
        UserActivityMineCouponPackageBinding.inflate(layoutInflater)
}
