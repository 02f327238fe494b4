package com.quamedex.libcommon.widget.indicator

import android.content.Context
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * A [GradientLinePagerIndicator] whose two ends move between titles at their own pace:
 * [startInterpolator] drives the left end, [endInterpolator] the right one, so with different
 * paces the line stretches while it travels.
 */
class TranslationLinePagerIndicator(
    context: Context,
    colorStart: Int,
    colorEnd: Int
) : GradientLinePagerIndicator(context, colorStart, colorEnd) {

    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    override fun interpolateLeft(from: Float, to: Float, fraction: Float): Float {
        return from + (to - from) * startInterpolator.getInterpolation(fraction)
    }

    override fun interpolateRight(from: Float, to: Float, fraction: Float): Float {
        return from + (to - from) * endInterpolator.getInterpolation(fraction)
    }
}
