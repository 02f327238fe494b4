/*
 * Hosts one status tab of an account list, paging rows from AccountListVM into a RecyclerView
 * through SellAccountListAdapter. Pull-to-refresh, load-more and a matching
 * "user_get_account_list" bus event all request pages from the view model, and one observer writes
 * the results into the adapter and into the local accounts list. Each total count is posted back
 * on the event bus, tagged with this tab's status. initEvent reads mAdapter, which is only
 * assigned in onDataReady, so onDataReady must run first.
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
import com.alibaba.android.arouter.launcher.ARouter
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
import com.quamedex.moduleuser.ui.adapter.SellAccountListAdapter
import com.quamedex.moduleuser.ui.vm.AccountListVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.quamedex.moduleuser.vo.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/**
 * Registers the fragment under this router path so it can be created by path instead of by class.
 */
@Route(path = "/user/sell_account_fragment_list")
class SellAccountListFragment : QuameDexAppFragment<AccountListVM, UserFragmentAccountListBinding>() {
    private val binding: UserFragmentAccountListBinding
        @JvmName("sellAccountListFragmentBinding") get() = getBinding()


    /**
     * Read from the fragment arguments. It picks the empty-view text, filters bus events and is
     * sent with every list request.
     */
    private val status by argInt("status")
    private val statusName by argString("statusName")

    private lateinit var mAdapter: SellAccountListAdapter
    /**
     * Holds the rows loaded since the last reset. It is cleared before each first-page request.
     */
    private val accounts = mutableListOf<Result>()

    private var keyword = ""
    /**
     * Set through setDateRange and sent with every list request.
     */
    private var startDate = ""
    private var endDate = ""

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): UserFragmentAccountListBinding = UserFragmentAccountListBinding.inflate(inflater, container, false)

    /**
     * Unmatched statuses fall through the when with a null text and show an empty string. For
     * example, status 2 shows no_complaining, while status 3 shows no text. Only status -99 adds a
     * button, and that button casts the host to SellAccountListActivity.
     */
    private fun buildEmptyView(): View {
        val status = this.status
        var emptyText: String? = null
        when (status) {
            -10 -> emptyText = resources.getString(R.string.empty_data)
            2 -> emptyText = resources.getString(R.string.no_complaining)
            6 -> emptyText = resources.getString(R.string.empty_data)
            -99 -> emptyText = resources.getString(R.string.publish_new_account_tips)
            11 -> emptyText = resources.getString(R.string.no_wait_rent)
        }
        val emptyView = EmptyWidget(mContext)
        emptyView.setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
        emptyView.setEmptyImageAndText(R.drawable.img_data_null, emptyText ?: "")
        if (this.status == -99) {
            emptyView.setEmptyButton(emptyView.resources.getString(R.string.publish_new_account)) {
                val activity = activity as SellAccountListActivity
                activity.goPublishPage()
            }
        }
        return emptyView
    }

    private fun observeViewModel() {
        // Posts [status, total] so a listener can tell which tab the count belongs to; for
        // example, status 11 with a total of "5" posts [11, 5].
        viewModel.totalCountLiveData.observe(this, Observer {
            val list: MutableList<Int> = ArrayList()
            list.add(status)
            list.add(it.toInt())
            LiveEventBus.get<Any>("user_refresh_account_list_indicator").post(list)
        })

        viewModel.accountListLiveData.observe(this, Observer {
            // A first page ends the refresh spinner and replaces the adapter contents. If the page
            // is empty, the adapter gets the just-cleared accounts list and the empty view.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data.isNullOrEmpty().not()) {
                    accounts.addAll(it.data!!)
                    mAdapter.setList(it.data)
                } else {
                    mAdapter.setList(accounts)
                    mAdapter.setEmptyView(buildEmptyView())
                }
            } else {
                // On later pages, the load state drives the load-more footer, and any other state
                // leaves the footer unchanged. Non-empty data is then appended to both lists.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    accounts.addAll(data)
                    mAdapter.addData(data)
                }
            }
        })
    }

    override fun initEvent() {
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            // Passing true asks for the first page. The last argument is "2" here, "3" for
            // load-more and "4" for the bus event.
            override fun onRefresh() {
                accounts.clear()
                viewModel.reset()
                viewModel.getSellAccountList(status, true, keyword, startDate, endDate, "2")
            }
        })

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getSellAccountList(status, false, keyword, startDate, endDate, "3")
        }

        // The tapped row's accountSeatId and a fixed source label are passed to the detail route.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            ARouter.getInstance().build("/rent/game_owner_detail")
                .withString("id", item.accountSeatId)
                .withString("from_page", "卖号账号列表")
                .navigation(mContext)
        }

        LiveEventBus.get(
            "user_get_account_list",
            AccountStatusBean::class.java
        ).observe(this, Observer {
            // Events carrying another tab's statusId are ignored, so only the matching tab
            // reloads.
            if (it.statusId == status) {
                accounts.clear()
                viewModel.reset()
                viewModel.getSellAccountList(status, true, keyword, startDate, endDate, "4")
            }
        })

        // accountSeatId is parsed with toInt, so an id that is not numeric throws
        // NumberFormatException.
        mAdapter.itemListener = {
            viewModel.removeGame(it.accountSeatId.toInt())
        }

        mAdapter.pwdListener = { pwd, itemBean ->
            viewModel.modifyPassword(pwd, itemBean.accountSeatId.toInt())
        }
    }

    override fun onDataReady() {
        binding.accountList.layoutManager = LinearLayoutManager(mContext)
        binding.accountList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row except the first gets an 8dp top gap, so the first row sits flush with
                // the top of the list.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = dpToPx(
                        mContext, 8f
                    )
                }
            }
        })
        // Must be assigned before observeViewModel and initEvent, because both read mAdapter.
        mAdapter = SellAccountListAdapter()
        binding.accountList.adapter = mAdapter

        observeViewModel()

        binding.toTopButton.setOnClickListener {
            // The button hides itself on tap. The scroll listener below shows it again once the
            // offset crosses the threshold.
            binding.toTopButton.visibility = View.INVISIBLE
            binding.accountList.scrollToPosition(0)
        }
        // Show the back-to-top button once the list has scrolled past about one screen height
        binding.accountList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = recyclerView.computeVerticalScrollOffset()
                // Adding 70dp shifts the threshold. For example, with a 2000px screen and 70dp
                // equal to 210px, an offset of 1800 gives 2010 and shows the button, while 1700
                // gives 1910 and hides it.
                val height = offset + dpToPx(mContext, 70f)
                if (height > CommonUtil.getScreenHeight(mContext)) {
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

    /**
     * Only stores the range and does not reload. The new dates take effect on the next refresh,
     * load-more or bus-triggered request.
     */
    fun setDateRange(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }
}
