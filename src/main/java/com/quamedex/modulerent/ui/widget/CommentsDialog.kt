/*
 * Shows a bottom-anchored comment list for one account seat, with an average-score header that
 * appears only when there are enough comments. The host feeds pages in from outside: it can hand
 * over a first page before the views exist through setPendingComments, or call onCommentsLoaded
 * later. setLoadCallback must be called first, because the load-more listener calls it to request
 * the next page. Tapping a comment's "more" control opens a popup whose actions depend on whether
 * the comment belongs to the cached user; every action calls CommentsVM, and a true actionResult
 * closes the popup.
 */
package com.quamedex.modulerent.ui.widget

import android.widget.PopupWindow
import com.quamedex.entity.CommentResult
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.RecyclerViewDivider
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.CommentsAdapter
import com.quamedex.modulerent.adapter.MoreActionAdapter
import com.quamedex.modulerent.databinding.DialogCommentsBinding
import com.quamedex.modulerent.ui.gamevideo.CommentsVM
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension

class CommentsDialog : QuameDexAppDialogFragment<DialogCommentsBinding>() {

    // ✅ 参数定义（使用委托简化）
    private val accountSeatId by argString("accountSeatId")
    private val count by argString("count")
    private val avgScore by argString("avgScore")
    /**
     * Collects every comment page received, alongside the adapter's own list.
     */
    private val comments = mutableListOf<CommentResult>()
    /**
     * Must be set through setLoadCallback before the list scrolls to its end, since reading an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var loadCallback: (Any?) -> Unit
    // ✅ ViewModel 初始化
    private val viewModel by lazy {
        // Scoped to the dialog's own viewModelStore, so the view model lives only as long as this
        // dialog; NewInstanceFactory needs CommentsVM to have a no-argument constructor.
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CommentsVM::class.java)
            .also { it.bindOwner(this) }
    }

    // ✅ Adapter
    private var adapter: CommentsAdapter? = null
    /**
     * Keeps only the most recently opened popup, so the actionResult observer can close it.
     */
    private var popupWindow: PopupWindow? = null

    // ✅ 弹窗配置
    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommentsBinding {
        return DialogCommentsBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Touching outside and pressing back both leave the dialog open; in this code the close
        // icon is the way out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    // ✅ 初始化数据和事件
    override fun initView() {
        binding.ivClose.clickWithTrigger { dismiss() }
        // A missing or non-numeric count is treated as 0, and the header needs at least 10. For
        // example, count "12" with avgScore "4.567" shows "4.5", a read-only 4.5 rating and the
        // label plus "(12)".
        if ((count.toIntOrNull() ?: 0) > 9) {
            binding.tvDialogAvgRate.text = avgScore.take(3)
            binding.rsDialogAvgScore.rating = avgScore.take(3).toFloat()
            binding.rsDialogAvgScore.isEnabled = false
            binding.llDialogScore.visibility = View.VISIBLE
            binding.tvAllComments.text = getString(R.string.str_all_comments) + "(${count})"
        }

        // Adapter 初始化
        adapter = CommentsAdapter().apply {
            // Both listeners pass the comment id straight to the view model along with
            // dialogContext.
            reportListener = { commentId ->
                viewModel.reportComment(dialogContext, commentId)
            }
            deleteListener = { commentId ->
                viewModel.deleteComment(dialogContext, commentId)
            }
        }

        // RecyclerView 设置
        binding.commentsRV.layoutManager = LinearLayoutManager(context)
        binding.commentsRV.adapter = adapter

        // ✅ 加载更多逻辑
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Only forwards the request; the host answers by calling onCommentsLoaded with a later
            // page.
            loadCallback.invoke(null)
        }

        // 处理已缓存的评论数据
        pendingComments?.let { onCommentsLoaded(it) }

        // Receives the tapped view, the comment author's id and the order id used by the popup
        // actions.
        adapter?.moreListener = { moreView, commentUserId, orderId ->
            showMoreMenu(moreView, commentUserId, orderId)
        }
        // The fragment is the lifecycle owner here; a false result leaves the popup open.
        viewModel.actionResult.observe(this) { success ->
            if (success) {
                popupWindow?.dismiss()
            }
        }
    }

    fun setLoadCallback(myCallback: (Any?) -> Unit){
        loadCallback = myCallback
    }

    /**
     * The first page replaces the adapter list. An empty first page shows the empty widget
     * instead. A later page first sets the load-more footer state and then appends non-empty data,
     * so a page with NO_MORE and 5 items ends loading and adds 5 rows. Before initView the adapter
     * is null, so rows are only stored in comments.
     */
    fun onCommentsLoaded(comments: PaginationDataWrapper<CommentResult>) {
        if (comments.isFirstPage) {
            val data = comments.data
            if (!data.isNullOrEmpty()) {
                this.comments.addAll(comments.data!!)
                // ✅ 正常设置数据
                adapter?.setList(comments.data)
                adapter?.notifyDataSetChanged()
            } else {
                // Sets the list to the accumulated comments, which add nothing on an empty first
                // page, so the empty view can be shown.
                adapter?.setList(this.comments)
                adapter?.setEmptyView(createEmptyView())
            }
        } else {
            when(comments.loadState) {
                DataLoadState.SUCCESS -> adapter?.loadMoreModule?.loadMoreComplete()
                DataLoadState.NO_MORE -> adapter?.loadMoreModule?.loadMoreEnd()
                DataLoadState.FAIL -> adapter?.loadMoreModule?.loadMoreFail()
                else -> Unit
            }
            comments.data?.let { list ->
                if (list.isNotEmpty()) {
                    this.comments.addAll(list)
                    adapter?.addData(list)
                }
            }
        }
    }

    /**
     * Read once in initView, which replays the stored page into onCommentsLoaded.
     */
    private var pendingComments: PaginationDataWrapper<CommentResult>? = null

    fun setPendingComments(pagination: PaginationDataWrapper<CommentResult>) {
        this.pendingComments = pagination
    }

    // ✅ 构造空页面
    private fun createEmptyView(): View {
        return EmptyWidget(requireContext()).apply {
            setEmptyBackgroundColor(context.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, resources.getString(R.string.str_load_nomore))
        }
    }

    /**
     * Builds a new popup on every call; its width comes from getPopupWidth, and its height depends
     * on who wrote the comment.
     */
    fun showMoreMenu(moreView: View, commentUserId: String, orderId: String) {
        // The same cached "user_id" lookup as in getMoreActions, so the row count and the popup
        // height stay in step.
        val userId = userCache.string("user_id")
        // ✅ inflate 弹窗布局
        val popupView = LayoutInflater.from(context).inflate(R.layout.pop_more_view, null)
        // ✅ 设置 RecyclerView
        val moreActionRv: RecyclerView = popupView.findViewById<RecyclerView>(R.id.moreActionRv)!!
        moreActionRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Draws a 1dp divider that is inset 18dp on each side.
        val dividerItemDecoration = RecyclerViewDivider(requireContext(), LinearLayoutManager.VERTICAL, resources.getDimension(R.dimen.dp1).toInt(), ContextCompat.getColor(requireContext(), R.color.color_ebebeb))
        dividerItemDecoration.setMargin(resources.getDimension(R.dimen.dp18).toInt(), resources.getDimension(R.dimen.dp18).toInt())
        moreActionRv.addItemDecoration(dividerItemDecoration)
        val adapter = MoreActionAdapter()
        moreActionRv.adapter = adapter
        adapter.setList(getMoreActions(commentUserId))
        adapter.setOnItemClickListener { action, _, position ->
            if (position != -1) {
                // Actions are matched by their displayed text, so the four string resources must
                // stay distinct. The delete and report-comment actions send orderId, while the
                // report-user and block actions send commentUserId.
                val action = action.data[position]
                if (action == getString(R.string.str_delete_this_comment)) {
                    viewModel.deleteComment(dialogContext, orderId)
                } else if (action == getString(R.string.str_report_this_comment)) {
                    viewModel.reportComment(dialogContext, orderId)
                } else if (action == getString(R.string.str_report_this_user)) {
                    viewModel.reportCommentUser(dialogContext, commentUserId)
                } else if (action == getString(R.string.str_pull_black_user)) {
                    viewModel.blockCommentUser(dialogContext, commentUserId)
                }
            }
        }
        // ✅ 创建弹窗
        // The popup height follows the action count: one row (dp50) on the user's own comment,
        // three rows (dp140) otherwise.
        popupWindow = PopupWindow(popupView, getPopupWidth(), if (commentUserId == userId) resources.getDimension(R.dimen.dp50).toInt() else resources.getDimension(R.dimen.dp140).toInt(), true).apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_df_transparent)))
            // The popup is created focusable and with a background, so touching outside it closes
            // it; it drops below the tapped view, aligned to its end.
            showAsDropDown(moreView, 0, 0, Gravity.END)
        }
    }

    // ✅ 返回弹窗宽度（单位为像素）
    private fun getPopupWidth(): Int {
        // 210dp when RegionInputValidator reports Vietnam, and 170dp otherwise.
        return if (RegionInputValidator.isVietnam(requireContext())) {
            resources.getDimension(R.dimen.dp210).toInt()
        } else {
            resources.getDimension(R.dimen.dp170).toInt()
        }
    }

    /**
     * The author of the comment gets only the delete action, and anyone else gets three actions,
     * in the order shown.
     */
    fun getMoreActions(commentUserId: String): List<String> {
        return if (commentUserId == userCache.string("user_id")) {
            mutableListOf(getString(R.string.str_delete_this_comment))
        } else {
            mutableListOf(getString(R.string.str_report_this_comment), getString(R.string.str_report_this_user),getString(R.string.str_pull_black_user))
        }
    }
}
