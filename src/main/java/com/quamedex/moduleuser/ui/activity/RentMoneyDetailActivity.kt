/*
 * Shows a paged list of rent money flow records with pull-to-refresh and load-more. initView
 * subscribes to the view model's moneyFlowList, builds the list and requests a page. A first page
 * replaces all rows and ends the refresh; a later page updates the load-more footer and appends
 * rows. Pulling down resets the view model and reloads page one, and the load-more listener asks
 * for the next page.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentMoneyDetailBinding
import com.quamedex.moduleuser.ui.adapter.RentMoneyListAdapter
import com.quamedex.moduleuser.ui.vm.RentMoneyDetailVM

@Route(path = "/user/rent_money_detail", extras = 2)
class RentMoneyDetailActivity :
    BaseAppCompatActivity<RentMoneyDetailVM, UserActivityRentMoneyDetailBinding>() {

    /**
     * Assigned in setupRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RentMoneyListAdapter
    /**
     * Builds a fresh empty-state widget with a transparent background, the no-data image and the
     * empty-data text, so each empty first page gets its own view.
     */
    private fun createEmptyView(): View {
        val mState = EmptyWidget(this)
        mState.setEmptyBackgroundColor(
            applicationContext.getColorRes(
                R.color.color_df_transparent
            )
        )
        mState.setEmptyImageAndText(
            R.drawable.img_data_null,
            mState.resources.getString(R.string.empty_data)
        )
        return mState
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = RentMoneyListAdapter()
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(createEmptyView())
    }

    private fun observeData() {
        viewModel.moneyFlowList.observe(this) { pageData ->
            if (pageData.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                // A null (failed) or empty first page clears the old rows and shows the empty
                // view.
                if (!pageData.data.isNullOrEmpty()) {
                    mAdapter.setList(pageData.data)
                } else {
                    mAdapter.setList(pageData.data)
                    mAdapter.setEmptyView(createEmptyView())
                }
            } else {
                // Later pages set the load-more footer: SUCCESS completes it, NO_MORE ends further
                // loading, FAIL marks it failed, and other states leave it as is.
                when (pageData.loadState) {
                    DataLoadState.SUCCESS -> {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    DataLoadState.NO_MORE -> {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }

                    DataLoadState.FAIL -> {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }

                    else -> {}
                }
                // Rows are appended for any load state, including FAIL; a null or empty list adds
                // nothing.
                pageData.data?.let {
                    if (it.isNotEmpty()) {
                        mAdapter.addData(it)
                    }
                }
            }
        }
    }

    override fun initView() {
        observeData()
        setupRecyclerView()
        viewModel.loadMoneyFlowList()
    }

    override fun overrideStatusBar(
        statusBarDarkFont: Boolean, statusPlaceFillBlack: Boolean, statusPlaceColorRes: Int
    ) {
        // Ignores the passed arguments and always applies a non-dark status bar font, a filled
        // status placeholder and the gray level 5 color.
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            // Only the left button acts, going back; title and right clicks do nothing.
            override fun onLeftClick(leftImg: View) {
                onBackPressed()
            }

            override fun onTitleClick(centerTv: View) {

            }

            override fun onRightClick(rightImg: View) {

            }
        })
        // 下拉刷新：重置后重新加载第一页
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                viewModel.reset()
                viewModel.loadMoneyFlowList(isFirstPage = true)
            }
        })
        // Reaching the end requests the next, non-first page; this needs mAdapter already created
        // by setupRecyclerView.
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMoneyFlowList(isFirstPage = false) }
    }

    override fun getViewBinding(): UserActivityRentMoneyDetailBinding =
        UserActivityRentMoneyDetailBinding.inflate(layoutInflater)
}
