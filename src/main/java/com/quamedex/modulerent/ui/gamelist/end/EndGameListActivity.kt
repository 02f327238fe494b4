/*
 * Shows one tab per HotGame from the view model, each backed by an EndGameTabPageFragment in a
 * ViewPager2 under a MagicIndicator tab strip. When a non-empty tab list arrives, populateTabs
 * refills the parallel title and fragment lists, and initNavigator then builds the indicator and
 * pager from them. An empty list or a network error switches the empty widget to a matching image
 * and text. The error state also adds a refresh button that repeats the request.
 */
package com.quamedex.modulerent.ui.gamelist.end

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import router.RouterProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.HotGame
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.spToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityEndGameListBinding
import com.quamedex.modulerent.ui.homepage.HotGameVM
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Router target; the two string arguments below are read by argString under the keys gameId and
 * gameName.
 */
@Route(path = "/rent/end_game_list")
class EndGameListActivity :
    BaseAppCompatActivity<HotGameVM, ActivityEndGameListBinding>() {

    private val gameId by argString("gameId")
    private val gameName by argString("gameName")

    /**
     * Kept in step by populateTabs: entry i here labels tab i and fragments[i] is page i, and the
     * navigator count comes from this list.
     */
    private val topicTitles: MutableList<String> = mutableListOf()
    /**
     * Assigned in initNavigator, which runs only after a non-empty tab list arrives.
     */
    private lateinit var navigatorAdapter: CommonNavigatorAdapter
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getViewBinding(): ActivityEndGameListBinding =
        ActivityEndGameListBinding.inflate(layoutInflater)

    override fun initView() {
        iniData()
        viewModel.getEndGameTabs(this) // 获取游戏的初始化数据
    }

    private fun iniData() {
        viewModel.endGameTabsData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // Null and empty lists are treated alike: the not-found image on a gray background
                // replaces the tabs.
                binding.emptyWidget.setEmptyImageAndText(
                    R.drawable.img_data_null, this.getString(
                        R.string.sorry_not_to_find
                    )
                )
                binding.emptyWidget.setEmptyBackgroundColor(this.getColorRes(R.color.color_df_gray_level5))
                binding.emptyWidget.isVisible = true
            } else {
                binding.emptyWidget.isVisible = false
                // Titles and fragments must be filled before the navigator and pager adapters read
                // them.
                populateTabs(list)
                initNavigator()
            }
        }
    }


    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            // Opens game search with empty keywords and a fixed sourceFrom value; the log call
            // only tags the click.
            override fun onRightClick(v: View) {
                Log.i("BBBBBBB", "EndGameList")
                RouterProvider.getInstance().build("/rent/game_search")
                    .withString("keywords", "")
                    .withString("sourceFrom", "4")
                    .navigation()
            }
        })
        binding.titleBar.setTitle(gameName)
        // On error the empty widget switches to a transparent background, the no-network image and
        // a refresh button that re-runs the tab request.
        viewModel.networkError.observe(this) { isError ->
            if (isError) {
                binding.emptyWidget.apply {
                    setEmptyBackgroundColor(context.getColorRes(R.color.color_df_transparent))
                    setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
                    setEmptyButton(context.getStringRes(R.string.str_refresh),View.OnClickListener {
                        viewModel.getEndGameTabs(context) // 重新获取数据
                    })
                }
            }
        }
    }

    private fun initNavigator() {
        // Title views and the indicator are built from topicTitles when the navigator asks for
        // them, so the list must already be populated.
        this.navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = topicTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Normal and selected sizes are both 16sp, so selecting a tab changes only its
                // text colour, not its scale.
                val title = ScaleTransitionPagerTitleView(
                    context,
                    normalSize = context.spToPx(16f),
                    selectedSize = context.spToPx(16f),
                    normalColor = context.getColorRes(R.color.color_df_text),
                    selectedColor = context.getColorRes(R.color.color_767680),
                ).apply {
                    text = topicTitles[index]
                    textSize = 16f
                    // Tapping a title jumps the pager to that index; the pager callback then moves
                    // the indicator.
                    setOnClickListener {
                        onTabClicked(index, it)
                    }
                }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return GradientLinePagerIndicator(
                    context,
                    colorStart = this@EndGameListActivity.getColorRes(R.color.color_df_indicator_start),
                    colorEnd = this@EndGameListActivity.getColorRes(R.color.color_df_indicator_end)
                ).apply {
                    mode = GradientLinePagerIndicator.MODE_EXACTLY
                    offsetLeftAndRight(30)
                    lineHeight = this@EndGameListActivity.getDimension(R.dimen.dp4).toFloat()
                    lineWidth = this@EndGameListActivity.getDimension(R.dimen.dp18).toFloat()
                    roundRadius = this@EndGameListActivity.getDimension(R.dimen.dp2).toFloat()
                }
            }
        }
        val navigator = CommonNavigator(this).apply {
            isEnablePivotScroll = true
            isReselectWhenLayout = false
            adapter = navigatorAdapter
        }
        binding.apply {
            this.magicIndicator.navigator = navigator
            // The indicator is not bound to ViewPager2 directly, so each page callback is
            // forwarded by hand to keep the tab strip in step with swipes.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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
                    binding.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.magicIndicator.onPageSelected(position)
                }

            })
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them on swipe.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter =
                ViewPager2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
            // 设置默认第一页
            viewPager.setCurrentItem(0)
            // Setting the item that is already current fires no onPageSelected, so the indicator
            // is told about page 0 directly.
            binding.magicIndicator.onPageSelected(0)
        }
    }

    private fun onTabClicked(pos: Int, view: View) {
        // Jumps without smooth scrolling; onPageSelected in the callback above then updates the
        // indicator.
        binding.viewPager.setCurrentItem(pos, false)
    }

    /**
     * 填充标签
     */
    private fun populateTabs(list: List<HotGame>) {
        // Clearing first lets a repeated tab emission replace the old tabs instead of appending to
        // them.
        topicTitles.clear()
        fragments.clear()
        // Example: three games give three titles and three fragments in the same order. A null
        // gameName gets the orDefault fallback in the title but is passed to the fragment as is.
        list.forEachIndexed { index, it ->
            val fragment = EndGameTabPageFragment.newInstance(it.gameId, it.gameName)
            topicTitles.add(it.gameName.orDefault())
            fragments.add(fragment)
        }
    }

    /**
     * Ignores the caller's arguments and always passes lightMode false and fullScreen true, with
     * the same gray as the empty-state background.
     */
    override fun overrideStatusBar(lightMode: Boolean, fullScreen: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(
            false,
            true,
            this.getColorRes(R.color.color_df_gray_level5)
        )
    }


}
