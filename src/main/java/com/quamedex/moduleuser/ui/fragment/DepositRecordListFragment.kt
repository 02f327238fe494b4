/*
 * Lists deposit records with pull-to-refresh and paged loading, and opens a detail route when a
 * row is tapped. onDataReady creates the adapter and registers the records observer, so it must
 * have run before initEvent touches the lateinit mAdapter. Refresh clears records and the view
 * model's paging before requesting the first page again. The observer replaces the list on a first
 * page, and on later pages it appends rows and sets the load-more footer.
 */
package com.quamedex.moduleuser.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.getColor as getColorRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentListDepositRecordBinding
import com.quamedex.moduleuser.ui.adapter.DepositRecordsAdapter
import com.quamedex.moduleuser.ui.vm.DepositRecordsVM
import com.quamedex.moduleuser.vo.DepositRecordsResult

@Route(path = "/user/deposit_record_fragment_list")
class DepositRecordListFragment :
    QuameDexAppFragment<DepositRecordsVM, UserFragmentListDepositRecordBinding>() {
    private val binding: UserFragmentListDepositRecordBinding
        @JvmName("depositRecordListFragmentBinding") get() = getBinding()


    /**
     * Kept in the same order as the adapter rows; cleared on refresh, while the adapter still shows
     * its rows until the first page is back, so a click reads the adapter's row.
     */
    private val records = mutableListOf<DepositRecordsResult>()
    /**
     * Created in onDataReady; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: DepositRecordsAdapter

    private fun initLiveData() {
        viewModel.getRecordsLiveData().observe(this) {
            // Only first-page replies stop the refresh animation; later-page replies change just
            // the load-more footer and the rows.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data.isNullOrEmpty()) {
                    // records is empty here on the first load or after a refresh cleared it, so
                    // this empties the list before the empty widget is shown.
                    mAdapter.setList(records)
                    mAdapter.setEmptyView(getEmptyWidget())
                } else {
                    // Mirrors the adapter data.
                    records.addAll(it.data!!)
                    mAdapter.setList(it.data)
                }
            } else {
                // NO_MORE, SUCCESS and FAIL set the footer; other states leave it unchanged, and
                // any non-empty data is still appended to both lists.
                when (it.loadState) {
                    DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                    else ->{}
                }
                val data = it.data
                if (data?.isNotEmpty() == true) {
                    records.addAll(data)
                    mAdapter.addData(data)
                }
            }
        }
    }


    override fun initEvent() {
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Order matters: records and paging are reset before the first-page request, so
                // records does not keep rows from before the refresh.
                records.clear()
                viewModel.resetPaging()
                viewModel.getDepositRecords(true)
            }

        })
        // Load-more passes false, while both first-page requests pass true.
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.getDepositRecords(false) }


        // Sends the row's userWithdrawId as "id" and navigates using mContext.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/user/deposit_detail_path")
                .withString("id", mAdapter.getItem(position).userWithdrawId)
                .navigation(mContext)
        }
        viewModel.getDepositRecords(true)
    }

    override fun onDataReady() {
        binding.depositRecordsList.layoutManager = LinearLayoutManager(mContext)
        mAdapter = DepositRecordsAdapter()
        binding.depositRecordsList.adapter = mAdapter
        initLiveData()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): UserFragmentListDepositRecordBinding =
        UserFragmentListDepositRecordBinding.inflate(inflater, container, false)


    /**
     * Built anew on each call; unlike the coupon empty view it has no button, so pull-to-refresh
     * is the shown way to reload from it.
     */
    private fun getEmptyWidget(): View =
        EmptyWidget(mContext).apply {

            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, resources.getString(R.string.str_load_nomore))
        }
}
