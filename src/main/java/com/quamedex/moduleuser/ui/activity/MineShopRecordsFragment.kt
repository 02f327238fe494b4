/*
 * Shows a paged, pull-to-refresh list of shop income records for the kolInfoId passed in the
 * arguments. initEvent starts the first load and wires refresh and load-more to
 * viewModel.getShopIncomeRecords. observeRecords is registered in onDataReady and applies each
 * shopIncomeLiveData emission to the adapter. recordList collects every record received since the
 * last refresh; the refresh handler clears it before asking for page one again.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentListDepositRecordBinding
import com.quamedex.moduleuser.ui.adapter.ShopIncomeRecordsAdapter
import com.quamedex.moduleuser.ui.vm.DepositRecordsVM
import com.quamedex.moduleuser.vo.ResultXXXX

@Route(path = "/user/shop_income_record_fragment_list")
class MineShopRecordsFragment: QuameDexAppFragment<DepositRecordsVM, UserFragmentListDepositRecordBinding>() {
    private val binding: UserFragmentListDepositRecordBinding
        @JvmName("mineShopRecordsFragmentBinding") get() = getBinding()

    private val kolInfoId by argString("kolInfoId")
    /**
     * Unlike the shop list, the empty view is attached only when a first page comes back with no
     * records.
     */
    private val adapterLazy = lazy { ShopIncomeRecordsAdapter() }

    private val emptyView: View
        get() = createEmptyView()

    private val shopAdapter: ShopIncomeRecordsAdapter
        get() = adapterLazy.value

    /**
     * Accumulates records across pages. It is emptied on refresh and handed to the adapter when a
     * first page has no data.
     */
    private val recordList = mutableListOf<ResultXXXX>()

    override fun onDataReady() {
        binding.depositRecordsList.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = shopAdapter
        }

        observeRecords()
    }

    override fun initEvent() {
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener{
            override fun onRefresh() {
                // Both resets run before the request, so the first page that comes back fills an
                // empty recordList.
                recordList.clear()
                viewModel.resetPaging()
                viewModel.getShopIncomeRecords(kolInfoId, true)
            }
        })
        shopAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.getShopIncomeRecords(kolInfoId, false) }
        // Item clicks are accepted but do nothing.
        shopAdapter.setOnItemClickListener { _, _, _ -> }
        // The initial first-page load is issued here, during event setup, not on first visibility.
        viewModel.getShopIncomeRecords(kolInfoId, true)
    }

    private fun observeRecords() {
        viewModel.shopIncomeLiveData.observe(this) {
            // A first page always ends the refresh spinner. If it has records, they are stored and
            // replace the list. If its data is null or empty, the list is set to recordList and
            // the empty view with the "no more" text is attached.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                val dataList = it.data
                if (dataList != null && dataList.isNotEmpty()) {
                    recordList.addAll(dataList)
                    shopAdapter.setList(dataList)
                } else {
                    // no data, show no more view
                    shopAdapter.setList(recordList)
                    shopAdapter.setEmptyView(emptyView)
                }
            } else {
                // Later pages update the footer from loadState whatever their data, then append
                // non-empty data to both recordList and the adapter.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        shopAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> {
                        shopAdapter.loadMoreModule.loadMoreEnd()
                    }
                    DataLoadState.FAIL -> {
                        shopAdapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {
                    }
                }
                it.data?.let { dataList ->
                    if (dataList.isNotEmpty()) {
                        recordList.addAll(dataList)
                        shopAdapter.addData(dataList)
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentListDepositRecordBinding {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned root view itself.
        return UserFragmentListDepositRecordBinding.inflate(inflater, container, false)
    }


    private fun createEmptyView(): View {
        return EmptyWidget(mContext).apply {
            // The tip is resolved to text here, while the shop list passes a string resource id.
            val tip = resources.getString(R.string.str_load_nomore)
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, tip)
        }
    }
}
