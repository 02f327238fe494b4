/*
 * Shows a tabbed screen in which each tab hosts a TradeGameProviderFragment for one game from the
 * view model's tab list. initEvent starts the tab load and observes gameTabs. Each emission
 * refills the title and fragment lists, then builds the MagicIndicator navigator and the
 * ViewPager2 adapter from them, so populateTabs must run before the other two. A title click moves
 * the pager, and each page selection is forwarded back to the indicator, which keeps the two in
 * step. Separately, when a user id is cached, the publish status is fetched on view setup and on
 * every resume, and the result is kept in checkBean.
 */
package com.quamedex.modulerent.ui.tradeaccount

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.HotGame
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.UserActivityTradeAccountListBinding
import com.quamedex.modulerent.ui.homepage.TradeGameProviderFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import loginservice.LoginServiceHolder

/**
 * The same route string is passed as the return target when the title is clicked.
 */
@Route(path = "/rent/trade_account_list_path")
class TradeAccountListActivity : BaseAppCompatActivity<TradeAccountVM, UserActivityTradeAccountListBinding>() {
    /**
     * tabTitles and tabFragments are parallel lists, so index i of each belongs to the same game.
     * The navigator adapter reads tabTitles directly, which is why both lists are cleared and
     * refilled in place rather than replaced.
     */
    private val tabTitles = ArrayList<String>()
    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter
    private val tabFragments = ArrayList<Fragment>()
    private lateinit var hotGameNavigatorAdapter: CommonNavigatorAdapter
    /**
     * Holds the latest publish-status result, which is null when the request failed or returned no
     * data.
     */
    private var checkBean: CheckGamePublishBean? = null

    private fun initNavigator() {

        hotGameNavigatorAdapter = object : CommonNavigatorAdapter() {
            // The count follows tabTitles, so it is only right after populateTabs has filled the
            // list.
            override fun getCount(): Int = tabTitles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = GradientLinePagerIndicator(
                    context = context,
                    colorStart = getColorRes(context = context, id = R.color.color_df_indicator_start),
                    colorEnd = getColorRes(context = context, id = R.color.color_df_indicator_end)
                )
                // fixed line width mode
                indicator.mode = GradientLinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = context.getDimension(R.dimen.dp4)
                indicator.lineWidth = this@TradeAccountListActivity.getDimension(R.dimen.dp20)
                indicator.roundRadius = context.getDimension(R.dimen.dp2)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The selected and normal sizes are both 14sp, so only the colour differs between
                // the selected and unselected titles.
                val simplePagerTitleView = ScaleTransitionPagerTitleView(
                    context = context,
                    selectedSize = context.spToPx(14f),
                    normalSize = context.spToPx(14f),
                    selectedColor = getColorRes(context = context, id = R.color.color_es_countdown_bg),
                    normalColor = getColorRes(context = context, id = R.color.color_767680)
                )
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.setOnClickListener {
                    // The click only moves the pager; the pager's onPageSelected callback then
                    // updates the indicator.
                    selectPage(this@TradeAccountListActivity, index, it)
                }
                return simplePagerTitleView
            }
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = hotGameNavigatorAdapter
        binding.tradeAccountMagicIndicator.navigator = commonNavigator
    }

    private fun selectPage(userMsgListActivity: TradeAccountListActivity, index: Int, view: View) {
        // Passing false as smoothScroll makes the pager jump straight to the page without
        // animating through the pages in between.
        userMsgListActivity.binding.mineShopViewpager.setCurrentItem(index, false)
    }

    private fun initViewPager() {
        // Only onPageSelected is forwarded, so the indicator changes when a page is selected, not
        // while a drag is in progress.
        binding.mineShopViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tradeAccountMagicIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // The fragments are hosted through the activity's own fragment manager and lifecycle.
        hotGameViewPagerAdapter = ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, tabFragments)
        binding.mineShopViewpager.adapter = hotGameViewPagerAdapter
        binding.mineShopViewpager.currentItem = 0
        // The indicator is told about position 0 directly, so its highlight matches the page the
        // pager starts on.
        binding.tradeAccountMagicIndicator.onPageSelected(0)
    }

    /**
     * Rebuilds both lists from the list passed in, and an empty list leaves zero tabs. For
     * example, games [A, B] give the titles [A's name, B's name]; fragment 0 gets isFirstTab true
     * and fragment 1 gets false.
     */
    private fun populateTabs(list: List<HotGame>) {
        tabFragments.clear()
        tabTitles.clear()
        for ((idx, game) in list.withIndex()) {
            val fragment = TradeGameProviderFragment()
            val bundle = Bundle()
            bundle.putString("gameId", game.gameId)
            bundle.putString("gameName", game.gameName)
            bundle.putBoolean("isFirstTab", idx == 0)
            bundle.putBoolean("isSellAccount", true) // Marked as selling account
            bundle.putParcelable("gameInfo", game)
            fragment.arguments = bundle
            // A null gameName becomes an empty title, while the bundle above still receives the
            // null.
            tabTitles.add(game.gameName.orEmpty())
            tabFragments.add(fragment)
        }
    }

    override fun overrideStatusBar(isLight: Boolean, hideStatus: Boolean, color: Int) {
        // The caller's arguments are ignored, and the override always passes false, true and the
        // gray level-5 colour.
        super.overrideStatusBar(false, true, getColorRes(this, R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        // The request starts before the observer is attached; LiveData still delivers the latest
        // value once observing begins.
        viewModel.loadGameTabs()
        viewModel.gameTabs.observe(this) { list ->
            populateTabs(list)
            initNavigator()
            initViewPager()
        }
        viewModel.publishStatus.observe(this) { bean ->
            checkBean = bean
        }
    }

    override fun initView() {
        super.initView()

        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
               onBackPressed()
            }

            override fun onRightClick(v: View) {}
            override fun onTitleClick(v: View) {
                // The safe call means nothing happens when no login service is registered.
                LoginServiceHolder.getService()?.navigateToLogin("/rent/trade_account_list_path", null)
            }
        })

        // The publish check runs only when a non-empty user id is cached; onResume repeats this
        // check.
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublish()
        }
        }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        if (userCache.string("user_id").isNotEmpty()) {
            viewModel.checkGamePublish()
        }
    }
    override fun getViewBinding(): UserActivityTradeAccountListBinding {
        // The binding is inflated without a parent view.
        return UserActivityTradeAccountListBinding.inflate(layoutInflater)
    }
}
