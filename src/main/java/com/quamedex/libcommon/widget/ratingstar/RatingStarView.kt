package com.quamedex.libcommon.widget.ratingstar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars filled up to [rating] (0 to 5; a fraction fills part of a star). While enabled, a
 * touch sets the rating to the star under the finger.
 */
class RatingStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, STAR_COUNT.toFloat())
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val starPath = Path()
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB400") }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val star = (14 * density).toInt()
        val gap = (4 * density).toInt()
        val width = STAR_COUNT * star + (STAR_COUNT - 1) * gap + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(star + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private fun starSize(): Float = (height - paddingTop - paddingBottom).toFloat()

    private fun gap(): Float {
        return ((width - paddingLeft - paddingRight - STAR_COUNT * starSize()) / (STAR_COUNT - 1))
            .coerceAtLeast(0f)
    }

    override fun onDraw(canvas: Canvas) {
        val size = starSize()
        if (size <= 0) return
        buildStar(size)
        for (i in 0 until STAR_COUNT) {
            val left = paddingLeft + i * (size + gap())
            canvas.save()
            canvas.translate(left, paddingTop.toFloat())
            canvas.drawPath(starPath, emptyPaint)
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, size * fill, size)
                canvas.drawPath(starPath, fullPaint)
            }
            canvas.restore()
        }
    }

    private fun buildStar(size: Float) {
        starPath.reset()
        val center = size / 2
        val outer = size / 2
        val inner = outer * 0.4f
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + point * 36.0)
            val x = center + radius * cos(angle).toFloat()
            val y = center + radius * sin(angle).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val step = starSize() + gap()
                if (step > 0) {
                    // A touch anywhere on a star counts as that whole star.
                    val star = ((event.x - paddingLeft) / step).toInt() + 1
                    rating = star.coerceIn(1, STAR_COUNT).toFloat()
                }
            }
        }
        return true
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}
