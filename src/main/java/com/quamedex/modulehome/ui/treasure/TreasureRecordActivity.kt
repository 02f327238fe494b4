/*
 * Shows the treasure record screen: a two-page ViewPager2 of TreasureRecordStateListFragment pages
 * under a MagicIndicator tab strip, plus a placeholder that asks the user to log in. initView
 * first fills titles and fragments through initTabs, then builds the pager, and only after that
 * touches the lazy commonNavigator, whose adapter reads titles. The indicator is not bound to the
 * pager automatically here, so every page callback is forwarded to magicIndicator by hand. The
 * starting page comes from the PARAM_POSITION extra that open puts on the route.
 */
package com.quamedex.modulehome.ui.treasure

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityTreasureRecordBinding
import com.quamedex.modulehome.ui.treasure.fragment.TreasureRecordStateListFragment
import com.quamedex.modulehome.ui.treasure.vm.TreasureRecordVM
import loginservice.LoginServiceHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import router.RouterProvider

/**
 * 夺宝记录
 */
@Route(path = "/home/treasure_record", extras = 2)
class TreasureRecordActivity :
    BaseAppCompatActivity<TreasureRecordVM, ActivityTreasureRecordBinding>() {

    /**
     * Tab labels and their pages are kept parallel by index, so titles[i] labels fragments[i].
     */
    private val titles = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    /**
     * Page last reported by the pager; it starts from position and is updated by both the
     * selection and scroll callbacks.
     */
    private var currentPosition = 0
    /**
     * Starting page index read from the PARAM_POSITION extra of the launching route.
     */
    private val position by argInt(PARAM_POSITION)

    companion object {
        const val PARAM_POSITION = "position"

        @JvmStatic
        fun open(position: Int){
            RouterProvider.getInstance().build("/home/treasure_record")
                .withInt(PARAM_POSITION, position)
                .navigation()
        }
    }

    private fun initTabs() {
        // Clearing first keeps each list at exactly two entries if this runs again.
        titles.clear()
        fragments.clear()

        this.titles.add(getStringRes(R.string.str_order_all))
        fragments.add(TreasureRecordStateListFragment.newInstance(-1))

        this.titles.add(getStringRes(R.string.str_has_won))
        fragments.add(TreasureRecordStateListFragment.newInstance(2))
    }

    override fun getViewBinding(): ActivityTreasureRecordBinding {
        return ActivityTreasureRecordBinding.inflate(layoutInflater)
    }

    /**
     * Ignores its arguments and always passes lightStatusBar false, translucent true and
     * color_df_gray_level5 to the base implementation.
     */
    override fun overrideStatusBar(lightStatusBar: Boolean, translucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(
            false, true, getColorRes(R.color.color_df_gray_level5)
        )
    }

    override fun initView() {
        binding.titleBar.setBackgroundColor(resources.getColor( R.color.color_es_countdown_bg))
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener{
            override fun onLeftClick(v: View){
                this@TreasureRecordActivity.onBackPressed()
            }

            override fun onTitleClick(v: View){

            }

            override fun onRightClick(v: View){

            }
        })
        // Must run before the pager adapter and navigator are set up, because both size themselves
        // from these lists.
        initTabs()
        currentPosition = position

        binding.treasureViewpager.run {
            // Forwards each pager callback to magicIndicator so the tab strip follows both swipes
            // and programmatic page changes.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    binding.magicIndicator.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // During a drag, position is the leftmost page still visible, so
                    // currentPosition can briefly differ from the selected page.
                    currentPosition = position
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })
            // With two fragments this keeps both pages alive beside the current one, so they are
            // not recreated on swipe.
            offscreenPageLimit = fragments.size

            adapter = ViewPager2FragmentAdapter(
                supportFragmentManager, lifecycle, fragments
            )
            // Runs after the adapter is set so that the starting index can take effect.
            setCurrentItem(currentPosition)
            // The first access to commonNavigator creates it and navigatorAdapter lazily. The
            // explicit onPageSelected syncs the tab strip with the starting page once the
            // navigator is attached.
            binding.magicIndicator.run {
                navigator = commonNavigator
                onPageSelected(currentPosition)
            }
        }

        // Placeholder that prompts the user to log in. Its button opens phone login with an
        // order-center analytics category and does nothing if getService returns null.
        binding.placeNotLogin.run{
            setEmptyBackgroundColor(getColorRes( R.color.color_df_transparent))
            setEmptyData(getString(R.string.str_please_login_to_look_order))
            setEmptyButton(getStringRes(R.string.str_login_or_register)) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    "夺宝记录-登陆/注册"
                )
            }
        }
    }

    /**
     * Built on first use. getCount and getTitleView read titles at that moment, so titles must
     * already be filled.
     */
    private val navigatorAdapter: CommonNavigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val mIndicator = GradientLinePagerIndicator(
                    context,
                    getColorRes(R.color.color_df_indicator_start),
                    getColorRes(R.color.color_df_indicator_end)
                ).run {
                    mode = GradientLinePagerIndicator.MODE_EXACTLY
                    // Shifts the indicator view horizontally by 30 pixels.
                    offsetLeftAndRight(30)
                    lineHeight = getDimension(R.dimen.dp4)
                    lineWidth = getDimension(R.dimen.dp18)
                    roundRadius = getDimension(R.dimen.dp2)
                    this
                }
                return mIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(
                    context = context,
                    normalSize = context.dpToPx(16F),
                    selectedSize = context.dpToPx(16F),
                    normalColor = context.getColorRes(R.color.color_df_text),
                    selectedColor = context.getColorRes(R.color.color_767680)
                ).apply {
                    text = titles[index]
                    textSize = 16F
                    setOnClickListener {
                        // Jumps without animation; the page callback above then moves the
                        // indicator.
                        binding.treasureViewpager.setCurrentItem(index, false)

                    }
                }
            }
        }
    }

    private val commonNavigator: CommonNavigator by lazy {
        CommonNavigator(this).apply {
            isEnablePivotScroll = true
            isReselectWhenLayout = false
            adapter = navigatorAdapter
        }
    }

    override fun initEvent() {

    }

}
