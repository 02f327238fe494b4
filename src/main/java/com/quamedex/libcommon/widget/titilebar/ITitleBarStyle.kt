package com.quamedex.libcommon.widget.titilebar

import android.graphics.drawable.Drawable

/**
 * The look of a title bar: colours, sizes and drawables of its parts. Sizes are in px, text sizes
 * in sp.
 */
interface ITitleBarStyle {

    fun getBackground(): Drawable

    fun getBackIcon(): Drawable

    fun getLeftColor(): Int

    fun getTitleColor(): Int

    fun getRightColor(): Int

    fun getLeftBackground(): Drawable

    fun getRightBackground(): Drawable

    fun isTitleBold(): Boolean

    fun getTitleGravity(): Int

    fun getTitleSize(): Float

    fun getChildTextSize(): Float

    fun isLineVisible(): Boolean

    fun getLineDrawable(): Drawable

    fun getLineSize(): Int

    fun getDrawablePadding(): Int

    fun getTitleBarHeight(): Int

    fun getHorizontalPadding(): Int
}
