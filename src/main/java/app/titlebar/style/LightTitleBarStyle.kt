/*
 * Light style: a white background, text-coloured title and side labels, a regular-weight title, a
 * gray divider and the black back arrow. Divider size, paddings and height come from the base
 * defaults. The side buttons share the same transparent-default selector as the dark style, built
 * anew on each call.
 */
package app.titlebar.style

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.SelectorDrawable

class LightTitleBarStyle(context: Context) : BaseTitleBarStyle(context) {
    override fun isLineVisible(): Boolean {
        return true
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

    /**
     * ColorDrawable(0) has alpha zero, so the default state draws nothing over the bar background.
     */
    override fun getLeftBackground(): Drawable {
        return SelectorDrawable.Builder()
            .setDefault(ColorDrawable(0))
            .build()
    }

    override fun getLeftColor(): Int {
        return context.getColorRes(R.color.color_df_text)
    }

    override fun getTitleColor(): Int {
        return context.getColorRes(R.color.color_df_text)
    }

    override fun getRightColor(): Int {
        return context.getColorRes(R.color.color_df_text)
    }

    override fun getBackIcon(): Drawable {
        return loadDrawable(R.drawable.ic_arrow_back_black)
    }

    override fun getBackground(): Drawable {
        return ColorDrawable(context.getColorRes(R.color.color_df_white))
    }
}
