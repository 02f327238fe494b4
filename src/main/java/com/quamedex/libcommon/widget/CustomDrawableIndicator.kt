package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator drawn with two drawables: one per page, the selected page's drawable in place
 * of its own, side by side with the banner's indicator space between them.
 */
class CustomDrawableIndicator(
    context: Context,
    @DrawableRes normalRes: Int,
    @DrawableRes selectedRes: Int
) : BaseIndicator(context) {

    private val normal: Drawable = ContextCompat.getDrawable(context, normalRes)!!
    private val selected: Drawable = ContextCompat.getDrawable(context, selectedRes)!!

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = config.indicatorSize
        if (count <= 1) {
            setMeasuredDimension(0, 0)
            return
        }
        val width = (count - 1) * (normal.intrinsicWidth + config.indicatorSpace) + selected.intrinsicWidth
        val height = maxOf(normal.intrinsicHeight, selected.intrinsicHeight)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val count = config.indicatorSize
        if (count <= 1) return
        var left = 0
        for (i in 0 until count) {
            val drawable = if (i == config.currentPosition) selected else normal
            val top = (height - drawable.intrinsicHeight) / 2
            drawable.setBounds(left, top, left + drawable.intrinsicWidth, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
            left += drawable.intrinsicWidth + config.indicatorSpace
        }
    }
}
