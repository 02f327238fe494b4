/*
 * Shared defaults for ITitleBarStyle implementations: a start-aligned, vertically centred title,
 * fixed text sizes, a divider size of 1, and a toolbar height from a dimension resource. Paddings
 * are converted from dp to pixels with the context's display metrics. Subclasses add colours,
 * drawables and flags, and use dpToPx and loadDrawable for resources.
 */
package app.titlebar.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.titilebar.ITitleBarStyle

abstract class BaseTitleBarStyle(val context: Context) : ITitleBarStyle {
    override fun getTitleGravity(): Int {
        return Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun getTitleSize(): Float {
        return 17f
    }

    override fun getChildTextSize(): Float {
        return 16f
    }

    override fun getLineSize(): Int {
        return 1
    }

    override fun getDrawablePadding(): Int {
        return dpToPx(2f)
    }

    override fun getTitleBarHeight(): Int {
        return context.getDimension(R.dimen.toolbar_height).toInt()
    }

    override fun getHorizontalPadding(): Int {
        return dpToPx(8f)
    }

    /**
     * Truncates instead of rounding, so 2dp at density 2.75 gives 5.5 and returns 5.
     */
    protected fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Throws a NullPointerException when ContextCompat finds no drawable for the id.
     */
    protected fun loadDrawable(resId: Int): Drawable {
        return ContextCompat.getDrawable(context, resId)!!
    }
}
