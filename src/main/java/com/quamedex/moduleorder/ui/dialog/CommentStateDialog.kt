/*
 * Shows a bottom sheet that reports whether a comment was published, driven by the "state" flag
 * and "seat_id" string that newInstance stores in the arguments. On success it posts two delayed
 * events on the "order_refresh_for_status" bus key, and its main button opens a detail route for
 * the seat. On failure the same button only closes the sheet. Tapping outside does not close it.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderCompletionCommentSuccessBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterProvider

class CommentStateDialog :
    QuameDexAppDialogFragment<DialogOrderCompletionCommentSuccessBinding>() {

    /**
     * Read from the arguments under "state" and "seat_id", which newInstance writes, so the keys
     * must match in both places.
     */
    private val isSucceed: Boolean by argBoolean(key = "state")
    private val seatId by argString(key = "seat_id")

    companion object Factory {
        // Passes values through an arguments Bundle instead of constructor fields, so they survive
        // when the framework recreates the fragment with its no-argument constructor.
        fun newInstance(state: Boolean, accountSeatId: String): CommentStateDialog {
            val dialogFr = CommentStateDialog()
            val bundle = Bundle()
            bundle.putBoolean("state", state)
            bundle.putString("seat_id", accountSeatId)
            dialogFr.arguments = bundle
            return dialogFr
        }
    }

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOrderCompletionCommentSuccessBinding {
        return DialogOrderCompletionCommentSuccessBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This only blocks closing on an outside touch. The back key is not affected.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        // Two events go on the same key, each delayed 200 ms, with payloads "" and "2". Any
        // observer of that key receives both.
        if (isSucceed){
            LiveEventBus
                .get<String>("order_refresh_for_status")
                .postDelay("",200)

            LiveEventBus
                .get<String>("order_refresh_for_status")
                .postDelay("2",200)

        }
        // The icon, the message and the button label each choose their success or failure variant
        // from the same isSucceed flag.
        binding.ivCommentState.setImageResource(if (isSucceed)R.drawable.icon_state_succeed else R.drawable.icn_unsucceed)
        binding.stateContent.text = if (isSucceed){requireContext().resources.getString(R.string.str_comment_publish_succeed)}else{requireContext().resources.getString(R.string.str_comment_faild)}
        binding.btnCommentLookNow.text = if (isSucceed){requireContext().resources.getString(R.string.str_check_now)}else{requireContext().resources.getString(R.string.str_good)}
        binding.ivCommentClose.clickWithTrigger {
            dismiss()
        }
        binding.btnCommentLookNow.setOnClickListener {
            // On success, navigates with seatId, a fixed from_page string, accountListPage false
            // and orderSource 7. On failure, no navigation happens.
            if (isSucceed){
                // /rent/game_video_rent_detail
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id",seatId)
                    .withString("from_page","点评弹窗")
                    .withBoolean("accountListPage",false)
                    .withInt("orderSource",7)
                    .navigation(requireContext())
            }
            // Runs in both branches, so the button always closes the sheet.
            dismiss()
        }
    }

}
