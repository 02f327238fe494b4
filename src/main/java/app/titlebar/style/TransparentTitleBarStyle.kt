/*
 * Open base style for bars drawn over content: a clear background, a white title, labels and back
 * arrow, and a regular-weight title. isLineVisible returns true with a gray divider drawable, but
 * getLineSize returns 0. Side backgrounds come from getLeftBackground, and getRightBackground
 * delegates to it. A subclass that overrides only the left side, such as RippleTitleBarStyle,
 * therefore changes both sides.
 */
package app.titlebar.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.SelectorDrawable

open class TransparentTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override fun isLineVisible(): Boolean {
        return true
    }

    /**
     * Replaces the base size of 1 while isLineVisible still returns true, so the divider has a
     * drawable but zero size.
     */
    override fun getLineSize(): Int {
        return 0
    }

    override fun getLineDrawable(): Drawable {
        return ColorDrawable(context.getColorRes(R.color.color_df_gray_level4))
    }

    override fun isTitleBold(): Boolean {
        return false
    }

    override fun getRightBackground(): Drawable {
        return getLeftBackground()
    }

    override fun getLeftBackground(): Drawable {
        return SelectorDrawable.Builder()
            .setDefault(ColorDrawable(0))
            .build()
    }

    override fun getLeftColor(): Int {
        return context.getColorRes(R.color.color_df_white)
    }

    override fun getTitleColor(): Int {
        return context.getColorRes(R.color.color_df_white)
    }

    override fun getRightColor(): Int {
        return context.getColorRes(R.color.color_df_white)
    }

    override fun getBackIcon(): Drawable {
        return loadDrawable(R.drawable.ic_arrow_back_white)
    }

    override fun getBackground(): Drawable {
        // Color.TRANSPARENT is 0, so the content behind the bar shows through.
        return ColorDrawable(Color.TRANSPARENT)
    }
}
