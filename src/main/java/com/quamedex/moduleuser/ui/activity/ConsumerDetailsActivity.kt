/*
 * Shows a paged list of consumer detail records, with pull-to-refresh, load-more and a button that
 * returns to the top. The view model's syncDetailsRecord starts each load, and each result comes
 * back through detailsLiveData. A first page replaces the list, or shows an empty view if it has
 * no data. A later page updates the load-more footer and appends its rows. A scroll listener shows
 * the top button once the list has scrolled far enough.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityConsumerDetailsBinding
import com.quamedex.moduleuser.ui.adapter.ConsumerDetailsAdapter
import com.quamedex.moduleuser.ui.vm.ConsumerDetailsVM
import com.shuyu.gsyvideoplayer.utils.CommonUtil

@Route(path = "/user/consumer", extras = 2)
class ConsumerDetailsActivity :
    BaseAppCompatActivity<ConsumerDetailsVM, UserActivityConsumerDetailsBinding>() {

    /**
     * Assigned in initView. initEvent uses its loadMoreModule, so initView must run before
     * initEvent.
     */
    private lateinit var consumerDetailsAdapter: ConsumerDetailsAdapter

    private fun createEmptyView(): View {
        val view = EmptyWidget(this)
        view.setEmptyBackgroundColor(getColorRes(R.color.color_df_transparent))
        view.setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_data_null))
        return view
    }

    override fun getViewBinding(): UserActivityConsumerDetailsBinding {
        return UserActivityConsumerDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Ignores the arguments passed in and always asks for a non-light, full-screen status bar in
     * the gray color.
     */
    override fun overrideStatusBar(isLightStatusBar: Boolean, isFullScreen: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onRightClick(view: View) {
            }

            override fun onTitleClick(view: View) {
            }

            override fun onLeftClick(view: View) {
                onBackPressed()
            }
        })

        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            // Pull-to-refresh passes (false, false), unlike the initial load's (true, false). Its
            // result is handled as a first page only if the view model marks it isFirstPage.
            override fun onRefresh() { viewModel.syncDetailsRecord(false,false) }
        })

        consumerDetailsAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreRecords()
        }

        viewModel.detailsLiveData.observe(this) { listWrapper ->
            if (listWrapper.isFirstPage) {
                binding.pullRefreshLayout.finishRefresh()
                // A null or empty first page clears the old rows and shows a new empty view.
                if (listWrapper.data.isNullOrEmpty()) {
                    consumerDetailsAdapter.setList(null)
                    consumerDetailsAdapter.setEmptyView(createEmptyView())
                } else {
                    consumerDetailsAdapter.setList(listWrapper.data)
                    // Jumps to the top so a refreshed list does not keep the old scroll position.
                    binding.detailsRecyclerView.scrollToPosition(0)
                }
            } else {
                // Only sets the load-more footer state; any other state leaves the footer
                // unchanged.
                when (listWrapper.loadState) {
                    DataLoadState.SUCCESS -> {
                        consumerDetailsAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> {
                        consumerDetailsAdapter.loadMoreModule.loadMoreEnd()
                    }
                    DataLoadState.FAIL -> {
                        consumerDetailsAdapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {
                        //什么也不做
                    }
                }
                // Runs after every footer update, including FAIL. Null data is appended as an
                // empty list, so nothing is added.
                consumerDetailsAdapter.addData(listWrapper.data ?: emptyList())
            }
        }
        // Called after the observer is registered, so the first result reaches it.
        viewModel.syncDetailsRecord(true, false)
    }

    override fun initView() {
        consumerDetailsAdapter = ConsumerDetailsAdapter()
        binding.detailsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.detailsRecyclerView.adapter = consumerDetailsAdapter
        binding.toTopButton.setOnClickListener {
            onScrollTopClick()
        }
        binding.detailsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Offset in pixels scrolled from the top of the list. For example, with a 2000 px
                // screen and 70 dp equal to 210 px, an offset of 1800 gives 2010, which is above
                // 2000, so the button shows.
                val verticalScrollRange = recyclerView.computeVerticalScrollOffset() //当前滑动的位置
                if (verticalScrollRange + applicationContext.dpToPx(70f) > CommonUtil.getScreenHeight(
                        applicationContext
                    )
                ) {
                    // Visibility is only set when it changes, because this callback fires on every
                    // scroll step.
                    if (binding.toTopButton.visibility != View.VISIBLE) {
                        binding.toTopButton.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.toTopButton.visibility != View.GONE) {
                        binding.toTopButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun loadMoreRecords() {
        viewModel.syncDetailsRecord(false,true)
    }

    private fun onScrollTopClick() {
        // Hidden at once on tap. Later scroll callbacks decide whether it shows again.
        binding.toTopButton.visibility = View.INVISIBLE
        binding.detailsRecyclerView.scrollToPosition(0)
    }

}
