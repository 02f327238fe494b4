/*
 * Shows the accounts of one status, set by the "status" argument, in a paged RecyclerView backed
 * by AccountListVM. onDataReady sets up the list and adapter and then the LiveData observers.
 * initEvent wires pull-to-refresh, load-more, the reload bus event and item actions, and each of
 * these calls getAccountList with a first-page flag, the stored filters and its own source tag.
 * The results list mirrors the rows in the adapter so that click positions map back to items.
 * initEvent uses the lateinit mAdapter, so it needs onDataReady to have run first.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentAccountListBinding
import com.quamedex.moduleuser.ui.adapter.AccountListAdapter
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterProvider

/**
 * 账号列表Fragment
 */
@Route(path = "/user/account_fragment_list")
class AccountListFragment : QuameDexAppFragment<AccountListVM, UserFragmentAccountListBinding>() {
    /**
     * Reads through getBinding() on each access rather than holding its own reference.
     */
    private val binding: UserFragmentAccountListBinding
        @JvmName("accountListFragmentBinding") get() = getBinding()


    //不同状态的账号列表会用到该Fragment，不同状态的标记
    private val status by argInt("status")

    private val statusNameArgument by argString("statusName")
    private lateinit var mAdapter: AccountListAdapter
    /**
     * Mirrors the rows held by the adapter so a clicked position can be mapped back to its item;
     * callers clear it before every first-page request.
     */
    private val results: MutableList<Result> = arrayListOf()
    /**
     * The keyword and time range are kept here so that refresh and load-more reuse the filters of
     * the last search.
     */
    private var keyword: String = ""
    private var startTime: String = ""
    private var endTime: String = ""

    /**
     * 根据status的不同状态设置不同的空数据提示
     */
    private fun createEmptyView(): View {
        // Statuses 0, 1 and 2 get their own empty text, -99 gets a publish tip and -1 a generic
        // message.
        val statusTip = when (status) {
            0 -> resources.getString(R.string.no_wait_rent)
            1 -> resources.getString(R.string.no_renting)
            2 -> resources.getString(R.string.no_complaining)
            -99 -> resources.getString(R.string.publish_new_account_tips)
            -1 -> resources.getString(R.string.empty_data)
            else -> null
        }

        val emptyView = EmptyWidget(mContext)
        emptyView.setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
        emptyView.setEmptyImageAndText(R.drawable.img_data_null, statusTip!!)
        // Only the -99 list gets a button, and its click casts the host activity to
        // AccountListActivity, so that case needs this fragment to sit in that activity.
        if (status == -99) {
            emptyView.setEmptyButton(emptyView.resources.getString(R.string.publish_new_account)) {
                (activity as AccountListActivity).goPublishPage()
            }
        }
        return emptyView
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentAccountListBinding {
        return UserFragmentAccountListBinding.inflate(inflater, container, false)
    }

    /**
     * 初始化LiveData的监听
     */
    private fun initLiveData() {

        // Posts the pair [status, total] so that listeners can tell which list the count belongs
        // to; for example, status 1 with 12 accounts posts [1, 12].
        viewModel.totalCountLiveData.observe(this, Observer {
            val countResult = mutableListOf<Int>()
            countResult.add(status)
            countResult.add(it.toInt())
            LiveEventBus.get<Any>("user_refresh_account_list_indicator").post(countResult)
        })

        viewModel.accountListLiveData.observe(this, Observer {

            // A first page stops the refresh spinner and replaces the list. On an empty page the
            // adapter gets the already-cleared results list and the empty view.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data.isNullOrEmpty()) {
                    mAdapter.setList(results)
                    mAdapter.setEmptyView(createEmptyView())
                } else {
                    // This appends to a list that callers cleared beforehand, so results and the
                    // adapter stay in step.
                    results.addAll(it.data!!)
                    mAdapter.setList(it.data)
                }

            } else {
                // Later pages map the load state onto the load-more footer. Any non-empty data is
                // then appended to both lists, whatever the state.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }
                it.data?.let { data ->
                    if (data.isNotEmpty()) {
                        results.addAll(data)
                        mAdapter.addData(data)
                    }
                }
            }
        })
    }

    override fun initEvent() {

        // A pull-refresh clears results, resets the view model's paging and requests the first
        // page with the current filters.
        binding.refreshLayout.setRefreshListener(object :
            QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                results.clear()
                viewModel.reset()
                viewModel.getAccountList(
                    status,
                    true,
                    keyword,
                    startTime,
                    endTime,
                    "2"
                )

            }
        })
        // A load-more request passes false for the first-page flag, so the view model fetches the
        // next page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getAccountList(
                status,
                false,
                keyword,
                startTime,
                endTime,
                "3"
            )
        }

        // Guards against positions beyond results, for example while the list is being cleared for
        // a reload.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (results.size > 0 && position < results.size) {
                RouterProvider.getInstance().build("/rent/game_owner_detail")
                    .withString("id", results[position].accountSeatId)
                    .withString("from_page", "账号列表")
                    .navigation(mContext)
            }
        }

        // Other screens post an AccountStatusBean, and only the fragment whose status matches
        // reloads from the first page.
        LiveEventBus.get("user_get_account_list", AccountStatusBean::class.java)
            .observe(this, Observer {
                if (it.statusId == status) {
                    results.clear()
                    viewModel.reset()
                    viewModel.getAccountList(
                        status,
                        true,
                        keyword,
                        startTime,
                        endTime,
                        "4"
                    )
                }
            })

        // The adapter's remove action and its password confirmation pass the row's accountSeatId
        // to the view model as an Int.
        mAdapter.itemClickListener = {

            viewModel.removeGame(it.accountSeatId.toInt())
        }

        mAdapter.passwordConfirmListener = { password: String, itemBean: Result ->
            viewModel.modifyPassword(password, itemBean.accountSeatId.toInt())
        }
    }

    override fun onDataReady() {


        binding.accountList.layoutManager = LinearLayoutManager(mContext)
        // Adds an 8dp gap above every row except the first.
        binding.accountList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = dpToPx(mContext, 8f)
                }
            }
        })

        // The adapter is created before initLiveData, so the observers can use it as soon as data
        // arrives.
        mAdapter = AccountListAdapter()
        binding.accountList.adapter = mAdapter


        initLiveData()

    }

    /**
     * Starts a new search: it resets paging, stores the keyword and converts the dates before
     * fetching the first page.
     */
    fun search(searchConent: String, startDate: String, endDate: String) {
        results.clear()
        viewModel.reset()
        keyword = searchConent
        // Each date must hold a space. The first two parts are joined with a T and a fixed +07:00
        // offset, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-ddTHH:mm:ss+07:00".
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            // "日期 时间" 转为带固定时区的格式
            startTime = "${startDate.split(" ")[0]}T${startDate.split(" ")[1]}+07:00"
            endTime = "${endDate.split(" ")[0]}T${endDate.split(" ")[1]}+07:00"
        } else {
            // If either date is empty, both are cleared and the search runs without a time range.
            startTime = ""
            endTime = ""
        }
        viewModel.getAccountList(
            status,
            isFirstPage = true,
            searchContent = searchConent,
            startDate = startTime,
            endDate = endTime,
            from = "1"
        )
    }

    /**
     * Stores the values as given, without conversion, for the next refresh or load-more.
     */
    fun setDateRange(startDate: String, endDate: String) {
        startTime = startDate
        endTime = endDate
    }

}
