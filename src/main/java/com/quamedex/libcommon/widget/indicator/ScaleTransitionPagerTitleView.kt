package com.quamedex.libcommon.widget.indicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * A title of a CommonNavigator whose text size (px) and colour move from the normal to the
 * selected values as its page comes in, and back as it goes.
 */
class ScaleTransitionPagerTitleView(
    context: Context,
    private val normalSize: Int,
    private val selectedSize: Int,
    private val normalColor: Int,
    private val selectedColor: Int
) : TextView(context), IMeasurablePagerTitleView {

    private val evaluator = ArgbEvaluator()
    private val textBounds = Rect()

    init {
        gravity = Gravity.CENTER
        isSingleLine = true
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        apply(0f)
    }

    /** fraction 0: normal look, 1: selected look. */
    private fun apply(fraction: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize + (selectedSize - normalSize) * fraction)
        setTextColor(evaluator.evaluate(fraction, normalColor, selectedColor) as Int)
    }

    override fun onSelected(index: Int, totalCount: Int) = apply(1f)

    override fun onDeselected(index: Int, totalCount: Int) = apply(0f)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        apply(1f - leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        apply(enterPercent)
    }

    private fun textWidth(): Int = paint.measureText(text.toString()).toInt()

    override fun getContentLeft(): Int = (width - textWidth()) / 2

    override fun getContentRight(): Int = getContentLeft() + textWidth()

    override fun getContentTop(): Int {
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        return height / 2 - textBounds.height() / 2
    }

    override fun getContentBottom(): Int {
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        return height / 2 + textBounds.height() / 2
    }
}
