/*
 * Shows the user's invitation records as a paged list, with pull-to-refresh and load-more, fed by
 * InvitationVM.recordData. initView sets up the adapter, starts observing recordData and then asks
 * for the first page. A first-page result replaces the whole list, or shows an empty view when it
 * has no data. Any later page updates the load-more footer and appends its rows. mAdapter is
 * assigned in initView and read in initEvent, so initView has to run first.
 */
package com.quamedex.invitation.invitation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.invitation.R
import com.quamedex.invitation.databinding.ActivityInvitationRecordBinding
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener

class InvitationRecordActivity : BaseAppCompatActivity<InvitationVM, ActivityInvitationRecordBinding>() {
    private lateinit var mAdapter: InvitationRecordAdapter

    /**
     * The passed arguments are ignored, so the status bar is always dark-content, translucent and
     * the gray level-5 color.
     */
    override fun overrideStatusBar(isLight: Boolean, isTranslucent: Boolean, colorRes: Int) {
        super.overrideStatusBar(false, true, getColorRes(this, R.color.color_df_gray_level5))
    }

    override fun initView() {
        binding.invitationRecordRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = InvitationRecordAdapter()
        binding.invitationRecordRecyclerView.adapter = mAdapter
        viewModel.recordData.observe(this) {
            // A first-page result always ends the pull-to-refresh spinner, whatever its loadState
            // is.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (!it.data.isNullOrEmpty()) {
                    mAdapter.setList(it.data)
                } else {
                    // The list is cleared before the empty view is set, so an empty refresh leaves
                    // no old rows above the placeholder.
                    mAdapter.setList(null)
                    mAdapter.setEmptyView(createEmptyView())
                }
            } else {
                // For later pages, loadState only drives the footer; any other state leaves the
                // footer as it is.
                when (it.loadState) {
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
                // Null or empty data appends nothing, but the footer state above is still applied,
                // so NO_MORE with no rows still ends loading.
                it.data?.let { data ->
                    if (data.isNotEmpty()) {
                        mAdapter.addData(data)
                    }
                }
            }
        }
        viewModel.getInvitationRecord(true)
    }

    private fun createEmptyView(): View {
        return EmptyWidget(this).apply {
            setEmptyBackgroundColor(getColorRes(this@InvitationRecordActivity, R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_data_null,
                getString(R.string.str_data_null)
            )
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })

        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Refresh resets the view model before asking again for the first page with true.
                viewModel.reset()
                viewModel.getInvitationRecord(true)
            }
        })

        // This needs mAdapter, which initView assigns.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    private fun loadNextPage() {
        // Passing false asks for the following page, and its result comes back through the
        // non-first-page branch of the recordData observer.
        viewModel.getInvitationRecord(false)
    }

    override fun getViewBinding(): ActivityInvitationRecordBinding = ActivityInvitationRecordBinding.inflate(layoutInflater)
}
