package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * A countdown shown as HH:MM:SS, the hours counting past 24. Set the time with
 * [setTimeMillisInFuture], then [start]; it ticks once a second until zero.
 */
open class EasyCountDownTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CountDownListener2 {
        fun onStart()

        fun onTick(millis: Long)

        fun onFinish()

        /** [stop] ended the countdown before zero. */
        fun onCancel()
    }

    private var remainingMillis = 0L
    private var endTime = 0L
    private var running = false
    private var listener: CountDownListener2? = null
    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private val colonPaint = Paint(textPaint).apply { color = Color.parseColor("#333333") }
    private val box = RectF()

    private val ticker = object : Runnable {
        override fun run() {
            remainingMillis = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            invalidate()
            if (remainingMillis == 0L) {
                running = false
                listener?.onFinish()
            } else {
                listener?.onTick(remainingMillis)
                // Lands on the next whole second of the remaining time.
                postDelayed(this, remainingMillis % 1000 + if (remainingMillis % 1000 == 0L) 1000 else 0)
            }
        }
    }

    fun setEasyCountDownListener(listener: CountDownListener2?) {
        this.listener = listener
    }

    /** The time left: what was set, or while running what remains. */
    fun getTimeMillisInFuture(): Long = remainingMillis

    fun setTimeMillisInFuture(millis: Long) {
        remainingMillis = millis.coerceAtLeast(0)
        if (running) {
            endTime = SystemClock.elapsedRealtime() + remainingMillis
        }
        invalidate()
    }

    fun start() {
        removeCallbacks(ticker)
        running = true
        endTime = SystemClock.elapsedRealtime() + remainingMillis
        listener?.onStart()
        ticker.run()
    }

    fun stop() {
        removeCallbacks(ticker)
        if (running) {
            running = false
            listener?.onCancel()
        }
    }

    override fun onDetachedFromWindow() {
        // A recycled list row is detached; its countdown must not keep calling back.
        removeCallbacks(ticker)
        running = false
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val boxWidth = textPaint.measureText("00") + 6 * density
        val colonWidth = textPaint.measureText(":") + 4 * density
        val width = (3 * boxWidth + 2 * colonWidth).toInt() + paddingLeft + paddingRight
        val height = (textPaint.textSize + 6 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val seconds = (remainingMillis + 999) / 1000
        val parts = listOf(seconds / 3600, seconds / 60 % 60, seconds % 60)
        val boxWidth = textPaint.measureText("00") + 6 * density
        val colonWidth = textPaint.measureText(":") + 4 * density
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        var left = paddingLeft.toFloat()
        parts.forEachIndexed { index, value ->
            box.set(left, top, left + boxWidth, bottom)
            canvas.drawRoundRect(box, 2 * density, 2 * density, boxPaint)
            canvas.drawText(String.format("%02d", value), box.centerX(), baseline, textPaint)
            left += boxWidth
            if (index < parts.size - 1) {
                canvas.drawText(":", left + colonWidth / 2, baseline, colonPaint)
                left += colonWidth
            }
        }
    }
}
