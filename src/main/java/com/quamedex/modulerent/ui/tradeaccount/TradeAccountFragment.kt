/*
 * Shows one tab per hot game over a ViewPager2 of child fragments. initEvent asks the view model
 * for game tabs; on each emission populateGameTabs refills the shared lists gameNames and
 * gameFragments, then initNavigator and initViewPager build adapters that read those lists. The
 * lists must be filled before the adapters are built, because tab count, titles and pages all come
 * from them. Tab clicks move the pager, and pager selections are forwarded back to the indicator,
 * which keeps the two in step.
 */
package com.quamedex.modulerent.ui.tradeaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.HotGame
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.OnLazyClickListener
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentTradeAccountListBinding
import com.quamedex.modulerent.ui.homepage.TradeGameProviderFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Registered under this path so ARouter can look up and create this fragment.
 */
@Route(path = "/rent/trade_account_list_fragment_path")
class TradeAccountFragment : QuameDexAppFragment<TradeAccountVM, FragmentTradeAccountListBinding>(),
    OnLazyClickListener {
    /**
     * JvmName is needed because this property's default getter would compile to getBinding(),
     * which clashes with the inherited getBinding() it delegates to.
     */
    private val binding: FragmentTradeAccountListBinding
        @JvmName("tradeAccountFragmentBinding") get() = getBinding()


    private val argKolInfoId by argString("kolInfoId")

    private var argPageNum: Int = 1

    private lateinit var hotGameNavigatorAdapter: CommonNavigatorAdapter

    private lateinit var hotGameViewPagerAdapter: ViewPager2FragmentAdapter

    private var isFirstLoad: Boolean = true

    /**
     * Parallel lists: index i of gameNames is the title for the fragment at index i of
     * gameFragments. Both adapters read them directly.
     */
    private val gameNames = mutableListOf<String>()
    private val gameFragments = mutableListOf<Fragment>()


    private fun initNavigator() {
        hotGameNavigatorAdapter = object : CommonNavigatorAdapter() {
            // The tab count follows gameNames, so the navigator shows nothing until
            // populateGameTabs has run.
            override fun getCount(): Int = gameNames.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val titleView = ScaleTransitionPagerTitleView(
                    context,
                    context.spToPx(14f),
                    context.spToPx(14f),
                    getColorRes(context, R.color.color_fe3f6d),
                    getColorRes(context, R.color.color_767680)
                )
                titleView.setTextSize(context.spToPx(14f).toFloat())
                // The title comes from gameNames at the same index as the page it selects.
                titleView.setText(gameNames[index])


                titleView.setOnClickListener {

                    // Jumps without animation. The pager's onPageSelected callback then moves the
                    // indicator, so the click handler does not update it itself.
                    binding.mineShopViewpager.setCurrentItem(index, false)

                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = GradientLinePagerIndicator(
                    context,
                    getColorRes(context, R.color.color_df_indicator_start),
                    getColorRes(context, R.color.color_df_indicator_end)
                )
                linePagerIndicator.mode = GradientLinePagerIndicator.MODE_EXACTLY

                // The line is 4dp high with a 2dp corner radius, half the height, so its ends are
                // fully rounded.
                linePagerIndicator.lineHeight =
                    context.getDimension(R.dimen.dp4)

                linePagerIndicator.lineWidth = 0f

                linePagerIndicator.roundRadius = context.getDimension(R.dimen.dp2)

                return linePagerIndicator
            }
        }

        val navigator = CommonNavigator(context)
        navigator.isEnablePivotScroll = true
        navigator.isReselectWhenLayout = false

        navigator.adapter = hotGameNavigatorAdapter
        // The navigator reads hotGameNavigatorAdapter, so it must be assigned after that adapter
        // exists.
        binding.tradeAccountMagicIndicator.navigator = navigator
    }

    private fun initViewPager() {
        // Only onPageSelected does work: it moves the indicator to the selected tab after a swipe
        // or a tab click. The scroll callbacks are empty, so the indicator receives no scroll
        // offsets.
        binding.mineShopViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding.tradeAccountMagicIndicator.onPageSelected(position)

            }

        })


        // The adapter gets the same gameFragments list that populateGameTabs just filled.
        hotGameViewPagerAdapter =
            ViewPager2FragmentAdapter(childFragmentManager, lifecycle, gameFragments)
        binding.mineShopViewpager.adapter = hotGameViewPagerAdapter

        // Runs in lifecycleScope, so it is tied to the fragment's lifecycle. After 200ms it
        // selects page 0 and syncs the indicator to it.
        lifecycleScope.safetyLaunch {
            delay(200)

            binding.mineShopViewpager.setCurrentItem(0)
            binding.tradeAccountMagicIndicator.onPageSelected(0)
        }

    }

    /**
     * Both lists are cleared first, so a repeated emission replaces the tabs instead of appending
     * to them. Only index 0 gets isFirstTab true. Every child gets isSellAccount true and the
     * whole HotGame as a parcelable.
     */
    private fun populateGameTabs(hotGames: List<HotGame>) {
        gameFragments.clear()
        gameNames.clear()

        hotGames.forEachIndexed { index, it ->
            val fragment = TradeGameProviderFragment()
            val bundle = Bundle()
            bundle.putString("gameId", it.gameId)
            bundle.putString("gameName", it.gameName)
            bundle.putBoolean("isFirstTab", index == 0)
            bundle.putBoolean("isSellAccount", true)
            bundle.putParcelable("gameInfo", it)
            fragment.arguments = bundle
            // orDefault is applied to the name so the title list gets a value for every game.
            gameNames.add(it.gameName.orDefault())
            gameFragments.add(fragment)

        }
    }

    override fun initEvent() {


        binding.pullRefreshLayout.setOnPullRefreshListener(object :
            QMUIPullRefreshLayout.OnPullRefreshListener {
            override fun onMoveTarget(offset: Int, startOffset: Int, endOffset: Int) {

            }

            override fun onMoveRefreshView() {

            }

            // No data is reloaded here. After 1.5 seconds the spinner stops and true is posted on
            // the homePullRefreshDoing bus key for any observers. The hasBinding check runs only
            // when the refresh starts.
            override fun onRefresh() {

                if (hasBinding()) {
                    binding.pullRefreshLayout.postDelayed({
                        binding.pullRefreshLayout.finishRefresh()
                        LiveEventBus.get<Boolean>("homePullRefreshDoing").post(true)
                    }, 1500L)
                }



            }

        })

        // Loading is requested before observing. Each gameTabs emission rebuilds the lists, then
        // the navigator, then the pager, in that order.
        viewModel.loadGameTabs()
        viewModel.gameTabs.observe(this) {

            populateGameTabs(it)
            initNavigator()
            initViewPager()
        }


    }


    override fun onDataReady() {
        super.onDataReady()

    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTradeAccountListBinding {

        // Inflated without the parent container.
        return FragmentTradeAccountListBinding.inflate(inflater)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }


    override fun onLazyClick(v: View?) {

    }

}
