package com.quamedex.libcommon.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A rounded line under the selected title of a CommonNavigator, coloured with a gradient from
 * [colorStart] to [colorEnd], sliding to the next title while the pager scrolls.
 *
 * [mode] sets the line's width: 0 the title's width, 1 the width of the title's text, 2 exactly
 * [lineWidth], centred under the title.
 */
open class GradientLinePagerIndicator(
    context: Context,
    private val colorStart: Int,
    private val colorEnd: Int
) : View(context), IPagerIndicator {

    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f

    /** Distance in px from the bottom of the indicator to the line. */
    var yOffset = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()
    private var positions: List<PositionData> = emptyList()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val left = interpolateLeft(edgeLeft(current), edgeLeft(next), positionOffset)
        val right = interpolateRight(edgeRight(current), edgeRight(next), positionOffset)
        line.set(left, height - yOffset - lineHeight, right, height - yOffset)
        paint.shader = LinearGradient(left, 0f, right, 0f, colorStart, colorEnd, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    /** The left edge at [fraction] of the way from the current title (from) to the next (to). */
    protected open fun interpolateLeft(from: Float, to: Float, fraction: Float): Float {
        return from + (to - from) * fraction
    }

    protected open fun interpolateRight(from: Float, to: Float, fraction: Float): Float {
        return from + (to - from) * fraction
    }

    private fun edgeLeft(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.mContentLeft.toFloat()
        MODE_EXACTLY -> data.horizontalCenter() - lineWidth / 2
        else -> data.mLeft.toFloat()
    }

    private fun edgeRight(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.mContentRight.toFloat()
        MODE_EXACTLY -> data.horizontalCenter() + lineWidth / 2
        else -> data.mRight.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        if (line.width() > 0) {
            canvas.drawRoundRect(line, roundRadius, roundRadius, paint)
        }
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
