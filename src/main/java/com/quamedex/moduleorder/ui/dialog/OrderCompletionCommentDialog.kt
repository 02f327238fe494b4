/*
 * Shows a bottom-anchored dialog where the user rates a finished order with stars and a text
 * comment, then submits both through UserCommentVM. Order details arrive as a serialized
 * CommentParamBean in the fragment arguments and fill the header views. Every edit to the text or
 * rating is written to userCache, so closing and reopening restores the draft. The order id cached
 * on close or on a submit result tells a later opening whether the draft belongs to another order
 * and must be wiped. A true result invokes the callback from setCloseCallback, dismisses, and
 * clears the draft.
 */
package com.quamedex.moduleorder.ui.dialog

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.CommentParamBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderCompletionCommentBinding
import com.quamedex.moduleorder.ui.UserCommentVM
import gamezone.GameZoneIconMap
import shape.ShapeDrawableUtils

/**
 * @desc 个人中心订单完成提交评价
 */
class OrderCompletionCommentDialog : QuameDexAppDialogFragment<DialogOrderCompletionCommentBinding>() {

    companion object {
        /**
         * 获取参数
         */
        fun newInstance(commentParams: CommentParamBean): OrderCompletionCommentDialog {
            val dialog = OrderCompletionCommentDialog()
            val bundle = Bundle()
            // Stored under "model", the same key modelLazy reads back.
            bundle.putSerializable("model", commentParams)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOrderCompletionCommentBinding {
        return DialogOrderCompletionCommentBinding.inflate(inflater, container, false)
    }

    /**
     * 回调函数
     */
    private lateinit var closeCallback: (parmas: Boolean) -> Unit

    /**
     * 参数获取
     */
    private val modelLazy by lazy { arguments?.getSerializable("model") as CommentParamBean? }

    /**
     * 评价内容
     */
    private var commentText: String = ""

    /**
     * 评价星级
     */
    private var starRating: Int = 5

    /**
     * 评价ViewModel
     */
    private val viewModelLazy: UserCommentVM by viewModel()

    /**
     * 保存当前订单号
     */
    private fun saveOrderId(){
        // Writes only when params exist; a null orderId is stored as an empty string, which
        // shouldResetDraft treats as no cached order.
        if (modelLazy != null){
            userCache.put(
                "comment_order_id",
                modelLazy?.orderId ?: "")
        }
    }

    /**
     * 清除缓存
     */
    private fun clearDraft(){
        // Resets both draft keys to the same defaults initData falls back to: empty text and 5
        // stars.
        userCache.put("comment_tmp", "")
        userCache.put("comment_star", 5)
    }

    /**
     * 设置参数
     */
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    /**
     * closeCallback is lateinit, so this must be called before a true commentResult arrives, or
     * the observer's invoke throws UninitializedPropertyAccessException.
     */
    fun setCloseCallback(myCallback: (parmas: Boolean) -> Unit) {
        closeCallback = myCallback
    }

    override fun initData() {
        bindCommentInfo()
        // 恢复草稿 + 星级
        val savedContent = userCache.string("comment_tmp", "") ?: ""
        commentText = savedContent
        var savedRating = userCache.int("comment_star", 5)
        starRating = savedRating
        // Example: a draft written while on order A leaves "A" cached; opening for order B returns
        // true, so the text becomes "", the rating becomes 5, and the cache is cleared too.
        if (shouldResetDraft()) {
            savedRating = 5
            commentText = ""
            starRating = savedRating
            clearDraft()
        }
        binding.run {

            // The counter is set here only for a restored draft; otherwise it is first updated by
            // the text watcher.
            if (commentText.isNotEmpty()) {
                etAccountDesInput.setText(commentText.toCharArray(), 0, commentText.length)
                tvCount.text = "${commentText.length}/500"
            }

            // 关闭
            ivCommentClose.clickWithTrigger {
                KeyboardUtils.hideSoftInput(layoutComment)
                // Caching the id on close lets the next opening detect a draft left from a
                // different order.
                saveOrderId()
                dismiss()
            }
            // 提交
            btnCommentRelease.background = if (starRating > 0) ShapeDrawableUtils.enabledShape(requireContext()) else ShapeDrawableUtils.disabledShape(requireContext())

            btnCommentRelease.clickWithTrigger {
                // The trimmed text is sent, while the cached draft keeps the untrimmed text; with
                // no params nothing is sent.
                commentText = etAccountDesInput.text.toString().trim()
                modelLazy?.let { item ->
                    viewModelLazy.sendComment(item.orderId ?: "", commentText, starRating)
                }
            }
            // Uses the same condition as the background, so the default rating of 5 starts enabled
            // and only a rating of 0 disables it.
            btnCommentRelease.isEnabled = starRating > 0

            // 星级
            rateStar.rating = starRating.toFloat()
            // toInt truncates, so 3.5 becomes 3. The rating is cached at once, and the button
            // refresh runs 300 ms later, reading starRating when it runs, so the latest rating
            // wins.
            rateStar.setOnRatingChangedListener { rating ->
                starRating = rating.toInt()
                userCache.put("comment_star", starRating)
                rateStar.postDelayed({
                    binding.btnCommentRelease.apply {
                        isEnabled = starRating > 0
                        background = if (starRating > 0) ShapeDrawableUtils.enabledShape(requireContext()) else ShapeDrawableUtils.disabledShape(requireContext())
                    }
                }, 300)
            }

            viewModelLazy.apply {
                // Observed with the dialog as lifecycle owner. The order id is saved for every
                // result; callback, dismiss and draft clearing happen only on true, so a false
                // result leaves the dialog open with its draft.
                commentResult.observe(this@OrderCompletionCommentDialog) { result ->
                    saveOrderId()
                    if (result) {
                        closeCallback.invoke(result)
                        dismissSelf(result)
                        clearDraft()
                    }
                }
            }

            // 内容变化
            etAccountDesInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shows the current length over 500, e.g. "12/500" for twelve characters.
                    tvCount.text = "${s?.length ?: 0}/500"
                }

                override fun afterTextChanged(s: Editable?) {
                    // The full text is persisted after each edit, including surrounding
                    // whitespace.
                    userCache.put("comment_tmp", s.toString())
                }
            })

            // 获取可见区域与屏幕高度（结果暂未使用）
            etAccountDesInput.viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                val screenHeight = activity?.window?.decorView?.rootView?.height ?: 0
                val keyboardThreshold = screenHeight / 3
            }

            // 点击隐藏键盘
            layoutComment.setOnClickListener {
                KeyboardUtils.hideSoftInput(layoutComment)
            }
        }
    }

    /**
     * 缓存的订单号与当前订单不同时需要重置草稿
     */
    private fun shouldResetDraft(): Boolean {
        // Returns true only when params exist, both the cached id and the current id are
        // non-empty, and they differ. An empty cache or a null current id gives false.
        val cachedOrderId = userCache.string("comment_order_id", "")
        if (modelLazy != null && cachedOrderId.isNotEmpty()) {
            if (modelLazy?.orderId?.isNotEmpty() == true) {
                if (modelLazy?.orderId != cachedOrderId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Dialog关闭 参数:结果
     */
    private fun dismissSelf(result: Boolean) {
        dismiss()
    }

    /**
     * 展示数据
     */
    private fun bindCommentInfo() {
        modelLazy?.run {
            binding.apply {
                // Null fields display as empty text.
                tvRentIntroduce.text = accountTitle ?: ""
                // 处理区服图标与文字
                tvRentWay.text = "${firstGameZoneName ?: ""}"
                // 处理数据
                commentDialogRentTime.text = "${hour.toString() ?: "null"}H"
                // The zone icon is drawn at 16 by 16, and the mapped display name replaces the raw
                // zone name only when the map returns non-null.
                val modelNameData = GameZoneIconMap.getIconRes(firstGameZoneName)
                tvRentWay.setCompoundDrawableSized(modelNameData, 16f, 16f)
                val modelColorData = GameZoneIconMap.displayNameOf(firstGameZoneName)
                if (modelColorData != null) {
                    tvRentWay.text = modelColorData
                }
                // A null beginTime is formatted as 0.
                leaseorderItemOrdertime.text = DateTimeUtils.formatDateTime(beginTime?:0, dialogContext)
                // Logo
                ivHomeList.loadImage(
                    requireContext(),
                    logoUrl.ensureHttps(), 0, R.drawable.ic_list_empty, R.drawable.ic_list_empty
                )
            }
        }
    }

}
