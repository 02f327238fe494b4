/*
 * Builds and shows the user module's modal dialogs with the MaterialDialogs library, each
 * inflating its own custom layout with 16dp corners and wiring its buttons by view id. Most
 * dialogs hand their result back through nullable function fields that callers register with the
 * setters near the end. Because these fields live on a singleton, a registered callback stays in
 * place for every later dialog of that kind until it is replaced or set to null. A setter should
 * therefore run before the user can press confirm, or the press only dismisses the dialog. Lists
 * are shown in RecyclerViews through BaseQuickAdapter subclasses, and the two bottom-sheet pickers
 * report the chosen row position rather than the item itself.
 */
package com.quamedex.moduleuser.manager

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameZone
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.ui.adapter.SelectGameAdapter2
import com.quamedex.moduleuser.ui.adapter.SelectGameZoneAdapter
import com.quamedex.moduleuser.vo.Result
import com.noober.background.view.BLConstraintLayout

/**
 * Holding state in an object means one set of callbacks is shared by every screen that opens these
 * dialogs, and the last setter call wins.
 */
internal object UserModuleDialogManager {

    /**
     * Shows a title over a list of advice strings; only the acknowledge button closes it, and
     * nothing is reported back. An empty list shows the title with no rows.
     */
    fun showPriceAdviceDialog(context: Context, title: String, data: MutableList<String>) {
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_price_advice, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }

        val customView = mdDialog.getCustomView()

        val typedAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_price_advice) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.adviceDesc).text = item
            }
        }

        customView.findViewById<RobotoRegularFontTextView>(R.id.title)!!.text = title
        val recyclerView = customView.findViewById<RecyclerView>(R.id.priceAdviceRV)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Every row except the first gets a 14dp top gap, so the list starts flush under the
        // header while later rows are spaced apart; position 0 keeps the default zero offset.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = dpToPx(context, 14f)
                }
            }
        })
        recyclerView.adapter = typedAdapter
        typedAdapter.setList(data)

        customView.findViewById<ConstraintLayout>(R.id.iKnown)!!.setOnClickListener {
            mdDialog.dismiss()
        }
    }

    /**
     * On confirm the bean is passed to the publish callback before dismissing; cancel dismisses
     * without any callback.
     */
    fun showPublishNeedKnowDialog(context: Context, bean: PublishGoodsSubmitBean, title: String?, data: MutableList<String>?) {
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_publish_need_know, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }

        val customView = mdDialog.getCustomView()
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The first row gets 18dp above it and the rest 15dp, so the gap under the title is
        // slightly larger than the gap between rows.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dpToPx(context, 18f)
                } else {
                    outRect.top = dpToPx(context, 15f)
                }
            }
        })
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_publish_need_know) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.tvItemNotice).text = item
            }
        }
        recyclerView.adapter = adapter
        var dataFrame = mutableListOf<String>()
        // A null or empty list falls back to three built-in tip strings and keeps the layout's own
        // title text. Only a non-empty list applies the given title, with a null title shown as an
        // empty string.
        if (data == null || data.isEmpty()) {
            // 默认展示
            dataFrame.add(getStringRes(context, R.string.publish_account_tips1))
            dataFrame.add(getStringRes(context, R.string.publish_account_tips2))
            dataFrame.add(getStringRes(context, R.string.publish_account_tips4))
        } else {
            customView.findViewById<TextView>(R.id.tv_title)!!.text = title?:""
            dataFrame.addAll(data)
        }
        adapter.setList(dataFrame)

        customView.findViewById<LinearLayout>(R.id.confirm)!!.setOnClickListener {
            publishConfirmCallback?.invoke(bean)
            mdDialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.cancel)!!.setOnClickListener { // ui dismiss
            mdDialog.dismiss()
        }
    }

    /**
     * Asks for a new password and, on confirm, passes it together with the given item to the
     * password callback. While validation fails the dialog stays open and only a toast is shown.
     */
    fun showModifyPwdDialog(context: Context, item: Result) {
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_modify_pwd, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<LinearLayout>(R.id.cancel)!!.setOnClickListener {
            mdDialog.dismiss()
        }

        val inputView = customView.findViewById<EditText>(R.id.modifyPwdInput)!!

        // Returning false lets the touch continue to child views, so this listener only observes
        // taps. A tap whose raw coordinates fall outside the focused input's global visible
        // rectangle clears focus and hides the keyboard.
        customView.findViewById<LinearLayout>(R.id.touch_intercepter)!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 点击输入框以外区域时收起软键盘
                if (inputView.isFocused) {
                    val outRect = Rect()
                    inputView.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        inputView.clearFocus()
                        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
            false
        }
        customView.findViewById<LinearLayout>(R.id.confirm)!!.setOnClickListener {
            val inputText = inputView.text.toString()
            if (TextUtils.isEmpty(inputText)) {
                showNonEmptyToast(context.resources.getString(R.string.input_new_pwd))
                return@setOnClickListener
            }
            // Length counts characters. For example, "abc1234" (7) shows the minimum-length toast,
            // while "abc12345" (8) goes on to the callback.
            if (inputText.length < 8) {
                showNonEmptyToast(context.resources.getString(R.string.can_not_less_eight))
                return@setOnClickListener
            }

            passwordConfirmCallback?.invoke(inputText, item)
            mdDialog.dismiss()
        }
    }

    /**
     * Confirm passes the item unchanged to the remove callback, then dismisses; cancel only
     * dismisses.
     */
    fun showRemoveGameConfirmDialog(context: Context, item: Result) {
        // dialog 内部不处理逻辑，数据直接抛出去
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_remove_game_confirm, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            mdDialog.dismiss()
        }
        customView.findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            removeGameCallback?.invoke(item)
            mdDialog.dismiss()
        }
    }

    /**
     * Bottom-sheet picker over SelectGame entries; a tap reports the adapter position to the game
     * callback and closes the sheet.
     */
    fun showGameLoginTypeDialog(context: Context, dialogTitle: String, data: MutableList<SelectGame>) {
        val mdDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.user_dialog_game_login_type, scrollable = true, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()

        // Posting defers the read until after layout, when measuredHeight has been set. The peek
        // height is twice the measured height, so 600px gives 1200px; a fixed fallback is used if
        // the view still reports 0.
        customView.post {
            val height = customView.measuredHeight
            mdDialog.setPeekHeight(if (height == 0) 1509 * 2 else height * 2)
        }

        customView.findViewById<TextView>(R.id.tvDialogTitle)!!.setText(dialogTitle)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.selectGameRV)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SelectGameAdapter2()
        recyclerView.adapter = adapter
        adapter.setList(data)

        // The tapped entry in the caller's list is flagged selected and its row redrawn before the
        // callback runs, so the callback already sees the flag; other entries keep whatever flags
        // they had. The lambda's adapter parameter shadows the local adapter.
        adapter.setOnItemClickListener { adapter, _, position ->
            data[position].isSelected = true
            adapter.notifyItemChanged(position)
            gameSelectedCallback?.invoke(position)
            // ui dismiss
            mdDialog.dismiss()
        }

        customView.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
            // ui dismiss
            mdDialog.dismiss()
        }
    }

    /**
     * Follows the same flow as the game picker over GameZone entries. It reuses the same layout
     * and view ids but reports to the zone callback.
     */
    fun showGameZoneDialog(context: Context, dialogTitle: String, data: MutableList<GameZone>, chooseType: String) {

        val mdDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.user_dialog_game_login_type, scrollable = true, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()

        // Same peek-height rule as the game picker, with a smaller fallback for the unmeasured
        // case.
        customView.post {
            val height = customView.measuredHeight
            mdDialog.setPeekHeight(if (height == 0) 930 * 2 else height * 2)
        }

        customView.findViewById<TextView>(R.id.tvDialogTitle)!!.setText(dialogTitle)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.selectGameRV)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SelectGameZoneAdapter()
        recyclerView.adapter = adapter
        adapter.setList(data)

        adapter.setOnItemClickListener { adapter, _, position ->
            data[position].isSelected = true
            adapter.notifyItemChanged(position)
            zoneSelectedCallback?.invoke(position)
            // ui dismiss
            mdDialog.dismiss()
        }

        customView.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
            // ui dismiss
            mdDialog.dismiss()
        }
    }

    /**
     * Plain yes/no prompt. Only confirm fires the edit-account callback, which takes no arguments.
     */
    fun showEditAccountConfirmDialog(context: Context) {
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_edit_account_confirm, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<LinearLayout>(R.id.cancel)!!.setOnClickListener {
            mdDialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.confirm)!!.setOnClickListener {
            editAccountConfirmCallback?.invoke()
            mdDialog.dismiss()
        }
    }

    /**
     * 结算提示弹窗
     */
    fun showSettleConfirmDialog(context: Context, @StringRes title: Int, @StringRes content: Int, callback: (Boolean) -> Unit) {
        // The callback is invoked only from confirm and always with true; cancel dismisses without
        // calling it, so callers never receive false here. Title and content are string resource
        // ids applied through setText(Int).
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_settle_confirm, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<TextView>(R.id.tvDialogTitle)!!.setText(title)
        customView.findViewById<TextView>(R.id.tvDialogContent)!!.setText(content)
        customView.findViewById<LinearLayout>(R.id.cancel)!!.setOnClickListener {
            mdDialog.dismiss()
        }
        customView.findViewById<LinearLayout>(R.id.confirm)!!.setOnClickListener {
            callback.invoke(true)
            mdDialog.dismiss()
        }
    }

    /**
     * 提现成功提示弹窗
     */
    fun showSettleNoticeDialog(context: Context, title: String, content: String) {
        // Text-only notice with title and content given as plain strings; the acknowledge
        // container is its only close action.
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_settle_notice, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<TextView>(R.id.tvDialogTitle)!!.setText(title)
        customView.findViewById<TextView>(R.id.tvDialogContent)!!.setText(content)
        customView.findViewById<BLConstraintLayout>(R.id.iKnown)!!.setOnClickListener {
            mdDialog.dismiss()
        }
    }

    /**
     * 提现提示弹窗
     */
    fun showWithdrawDialog(context: Context, text: String) {
        // Shows a single message with one acknowledge button and reports nothing back.
        val mdDialog = MaterialDialog(context).show {
            customView(R.layout.user_dialog_withdraw, noVerticalPadding = true)
            cornerRadius(res = R.dimen.dp16)
        }
        val customView = mdDialog.getCustomView()
        customView.findViewById<TextView>(R.id.content)!!.setText(text)
        customView.findViewById<ConstraintLayout>(R.id.iKnown)!!.setOnClickListener {
            mdDialog.dismiss()
        }
    }

    /**
     * Receives the row position of the picked game, which indexes the list passed to
     * showGameLoginTypeDialog.
     */
    private var gameSelectedCallback: ((Int) -> Unit)? = null

    /**
     * Receives the row position of the picked zone, which indexes the list passed to
     * showGameZoneDialog.
     */
    private var zoneSelectedCallback: ((Int) -> Unit)? = null

    /**
     * Passing null clears the callback; a pick then only flags the row and dismisses.
     */
    fun setGameSelectedCallback(c: ((Int) -> Unit)?) {
        this.gameSelectedCallback = c
    }

    fun setZoneSelectedCallback(c: ((Int) -> Unit)?) {
        this.zoneSelectedCallback = c
    }

    /**
     * Receives the password only after it passed both checks (non-empty, at least 8 characters),
     * together with the item the dialog was opened for.
     */
    private var passwordConfirmCallback: ((String, Result) -> Unit)? = null

    fun setPasswordConfirmCallback(c: ((String, Result) -> Unit)?) {
        this.passwordConfirmCallback = c
    }

    /**
     * Invoked with the same bean instance that was given to showPublishNeedKnowDialog.
     */
    private var publishConfirmCallback: ((PublishGoodsSubmitBean) -> Unit)? = null

    fun setPublishConfirmCallback(c: ((PublishGoodsSubmitBean) -> Unit)?) {
        this.publishConfirmCallback = c
    }

    /**
     * Invoked with the item given to showRemoveGameConfirmDialog, once per confirm press.
     */
    private var removeGameCallback: ((Result) -> Unit)? = null

    fun setRemoveGameCallback(c: ((Result) -> Unit)?) {
        this.removeGameCallback = c
    }

    /**
     * Invoked only from the edit-account confirm button.
     */
    private var editAccountConfirmCallback: (() -> Unit)? = null

    fun setEditAccountConfirmCallback(c: (() -> Unit)?) {
        this.editAccountConfirmCallback = c
    }

    /**
     * Offsets rows by 18dp for the first and 15dp for the rest, like the publish-notice list. The
     * context must be assigned before the RecyclerView lays out rows; otherwise reading the
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private class NeedKnowItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = dpToPx(context, 18f)
            } else {
                outRect.top = dpToPx(context, 15f)
            }
        }
        lateinit var context: Context
    }

    /**
     * Binds each string into the row's tvItemNotice view, matching the publish-notice rows.
     */
    private class NeedKnowAdapter : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tvItemNotice).text = item
        }
    }

    /**
     * Adds a 14dp top gap to every row except the first and has the same lateinit context
     * precondition as the decoration above.
     */
    private class VerifyAccountItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = dpToPx(context, 14f)
            }
        }

        lateinit var context: Context
    }

    /**
     * Binds each string into the adviceDesc view, matching the price-advice rows.
     */
    private class VerifyAccountAdapter : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.adviceDesc).text = item
        }
    }

}
