package com.quamedex.libcommon.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The countdown of an account check: an [EasyCountDownTextureView] started with [startCountDown]
 * and reporting to a [CountDownListener].
 */
class TradeCountDownTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyCountDownTextureView(context, attrs, defStyleAttr) {

    interface CountDownListener {
        fun onStart()

        fun onTick(millisUntilFinished: Long)

        fun onFinish()

        /** The countdown was stopped before zero. */
        fun onPause()
    }

    fun startCountDown() {
        start()
    }

    fun setEasyCountDownListener(listener: CountDownListener?) {
        setEasyCountDownListener(listener?.let {
            object : CountDownListener2 {
                override fun onStart() = it.onStart()

                override fun onTick(millis: Long) = it.onTick(millis)

                override fun onFinish() = it.onFinish()

                override fun onCancel() = it.onPause()
            }
        })
    }
}
