/*
 * Shows a dialog telling the user that renting is banned, built from an OrderResultVO that
 * newInstance puts in the arguments. initData chooses between two kinds of ban. A permanent ban
 * hides the countdown. A timed ban runs startCountdown, which writes the remaining days, hours,
 * minutes and seconds and starts a CountDownTimer whose ticks are posted through handler to
 * refresh the digits. setTipState keeps the tip text, the button label and the expired flag in
 * step, and the button uses that flag to open either the security instruction screen or the ban
 * help page.
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.entity.OrderResultVO
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogForbidTipsBinding
import com.quamedex.moduleorder.ui.detail.AccountSecurityInstructionActivity
import router.RouterProvider

/**
 * 订单被禁止租用
 */
class OrderForbidTipsDialog() : QuameDexAppDialogFragment<DialogForbidTipsBinding>() {

    /**
     * Read lazily from the arguments written by newInstance under the same key; it is null if the
     * dialog was built without them.
     */
    private val orderResult by lazy {
        arguments?.getSerializable("OrderResultVO") as OrderResultVO?
    }

    private var timer: CountDownTimer? = null
    /**
     * Becomes true only through setTipState(1), once the ban time is over.
     */
    private var expired = false
    /**
     * Posts to the looper of the thread that constructs the dialog; timer callbacks go through it,
     * and onDestroyView clears it.
     */
    private val handler = Handler(Looper.myLooper()!!)

    companion object {
        fun newInstance(bean: OrderResultVO) = OrderForbidTipsDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("OrderResultVO", bean)
            arguments = bundle
        }
    }

    override fun initView() {
        setMargin(70)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogForbidTipsBinding {
        return DialogForbidTipsBinding.inflate(inflater, container, false)
    }

    /**
     * A null remainTime returns without setting any state, and zero or less goes straight to the
     * expired state. Example: 90061 seconds gives 1 day, 1 hour (90061 % 86400 = 3661, / 3600), 1
     * minute (90061 % 3600 = 61, / 60) and 1 second, shown as 01 01 01 01.
     */
    private fun startCountdown() {
        val remainSeconds = orderResult!!.remainTime ?: return
        if (remainSeconds.toLong() <= 0) {
            setTipState(1)
            return
        }
        val days = remainSeconds.toLong() / 86_400L
        val hours = remainSeconds.toLong() % 86_400L / 3_600L
        val minutes = remainSeconds.toLong() % 3_600L / 60L
        val seconds = remainSeconds.toLong() % 60L
        // Values below 10 get a leading zero, and larger values keep all their digits, the same
        // result as padStart in showRemain.
        binding.tvDay.text = if (days.toString().length < 2) "0$days" else days.toString()
        binding.tvHour.text = if (hours.toString().length < 2) "0$hours" else hours.toString()
        binding.tvMinute.text = if (minutes.toString().length < 2) "0$minutes" else minutes.toString()
        binding.tvSecond.text = if (seconds.toString().length < 2) "0$seconds" else seconds.toString()
        startTimer(remainSeconds.toLong())
        setTipState(2)
    }

    private fun startTimer(remainTime: Long) {
        // Ticks once a second for remainTime seconds; it is kept in the field so onDestroyView can
        // cancel it.
        timer = object : CountDownTimer(remainTime * 1000, 1000) {
            override fun onFinish() {
                // At the end the digits are zeroed and the dialog switches to the expired state,
                // so the button now offers to clear the limit.
                handler.post {
                    showRemain(0L)
                    setTipState(1)
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the display never shows less time than remains: 4500 ms left shows
                // 5, while 4000 ms shows 4.
                val left = (millisUntilFinished + 999L) / 1000L
                handler.post { showRemain(left) }
            }
        }
        timer?.start()
    }

    private fun showRemain(total: Long) {
        binding.tvDay.text = (total / 86_400L).toString().padStart(2, '0')
        binding.tvHour.text = (total % 86_400L / 3_600L).toString().padStart(2, '0')
        binding.tvMinute.text = (total % 3_600L / 60L).toString().padStart(2, '0')
        binding.tvSecond.text = (total % 60L).toString().padStart(2, '0')
    }

    /**
     * State 2 is an active ban, where the button reads confirm and the text says to check the
     * details. Any other value, used here as 1, is an expired ban that offers to clear the limit.
     * The tip reads "click", then the quoted button label in the highlight color, then the
     * description.
     */
    private fun setTipState(
        state: Int
    ) {
        val btnTxt =
            if (state == 2) getStringRes(dialogContext, R.string.confirm) else getStringRes(dialogContext, R.string.apply_clear_limit)
        val desc =
            if (state == 2) getStringRes(dialogContext, R.string.check_detail) else getStringRes(dialogContext, com.quamedex.moduleorder.R.string.can_clear_limit)
        binding.tvText3.text = SpanUtils().append(getStringRes(dialogContext, R.string.click))
            .append("\"" + btnTxt + "\"").setForegroundColor(getColorRes(dialogContext, R.color.FE3F6D))
            .append(desc)
            .create()
        binding.btnText.text = btnTxt
        expired = state == 1
    }

    override fun initData() {
        // When banHourNum is null neither branch runs, so no state is set and the tip keeps what
        // the layout holds. A value of -1 gets the active state with no countdown, and the text
        // and every digit and divider view are hidden.
        orderResult?.banHourNum?.let {
            if (it == -1) {
                //仅展示永久
                setTipState(2)
                binding.tvText.visibility = View.GONE
                binding.tvDay.visibility = View.GONE
                binding.tvDayText.visibility = View.GONE
                binding.tvHour.visibility = View.GONE
                binding.ivDivider1.visibility = View.GONE
                binding.tvMinute.visibility = View.GONE
                binding.ivDivider2.visibility = View.GONE
                binding.tvSecond.visibility = View.GONE
            } else {
                startCountdown()
            }
        }
        orderResult?.banContent?.let {
            binding.tvText2.text = it
        }
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
        binding.btnConfirmContainer.clickWithTrigger {
            // Both branches dismiss afterwards; during an active ban with no banHelpUrl, the
            // button only closes the dialog.
            if (expired) {
                startActivity(Intent(dialogContext, AccountSecurityInstructionActivity::class.java).apply {
                    putExtra("data", orderResult!!)
                })
            } else {
                orderResult?.banHelpUrl?.let {
                    RouterProvider.getInstance().build("/web/system_web").withString("title", getStringRes(dialogContext, R.string.rent_behavior_protocol_name)).withBoolean("hasTitleBar", true).withString("url", it).withInt("statusStyleValue", 1).withBoolean("isBlack", true).withString("titleBgColor", "#FFFFFF").withBoolean("isShowRefreshIcon", false).navigation()
                }
            }
            dismiss()
        }
    }

    /**
     * Cancelling the timer and dropping posted updates stops anything from writing to the binding
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Back press and outside touches cannot close the dialog, so only the close icon or the button
     * dismiss it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }


}
