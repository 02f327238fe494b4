/*
 * Tints a drawable through a compat wrapper; use the returned drawable, since the tint is set on
 * it.
 */
package com.quamedex.libcommon.extension

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

inline fun Drawable.tint(@ColorInt tintColor: Int): Drawable {
    val wrap = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrap, tintColor)
    return wrap
}
