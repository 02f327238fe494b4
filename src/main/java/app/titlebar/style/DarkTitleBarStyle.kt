/*
 * Dark style on the shared defaults: an opaque black background, a bold title, white text on both
 * sides, a white divider, and the white back arrow. Both side buttons get a selector whose only
 * state set here is a fully transparent default. getLeftBackground builds a new selector on every
 * call, so the two sides never share one drawable instance.
 */
package app.titlebar.style

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.SelectorDrawable

class DarkTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override fun isLineVisible(): Boolean {
        return true
    }

    override fun getLineDrawable(): Drawable {
        return ColorDrawable(context.getColorRes(R.color.color_df_white))
    }

    override fun isTitleBold(): Boolean {
        return true
    }

    override fun getRightBackground(): Drawable {
        // Delegating keeps both sides identical, and overrides of getLeftBackground in subclasses
        // carry over to the right side.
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
        // 0xFF000000 is opaque black. The Long literal is larger than Int.MAX_VALUE, so toInt is
        // needed to get the ARGB int.
        return ColorDrawable(0xFF000000.toInt())
    }
}
