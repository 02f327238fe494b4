/*
 * Builds the pieces of a title bar in code: text items sized to their content, a weighted centre
 * text, a one-pixel bottom divider and a full-size horizontal row. Each factory method returns a
 * new view whose layout params are already set, using LinearLayout params for items meant for the
 * row and FrameLayout params for the row and the divider. Callers must therefore add each view to
 * a parent of the matching type. hasTextOrDrawable lets callers check whether a text item has
 * anything to show.
 */
package com.quamedex.libcommon.widget.titilebar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.quamedex.libcommon.R

object TitleBarViewFactory {
    /**
     * Calls Context.getDrawable and passes on its nullable result unchanged.
     */
    fun loadDrawable(context: Context, resId: Int): Drawable? {
        return context.getDrawable(resId)
    }

    /**
     * Returns true as soon as the text is non-empty. Otherwise it returns true if any of the four
     * compound drawables (left, top, right, bottom) is set. For example, empty text with only a
     * left icon yields true.
     */
    fun hasTextOrDrawable(view: TextView): Boolean {
        if ("" != view.text.toString()) {
            return true
        }

        val drawables = view.compoundDrawables
        for (drawable in drawables) {
            if (drawable != null) {
                return true
            }
        }
        return false
    }

    fun createTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.isFocusable = true
        textView.isClickable = true
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }

    /**
     * The height is 1 raw pixel, not dp, and the view sits at the bottom of a FrameLayout parent.
     * No colour is set here, so the divider shows nothing until a background is applied, for
     * example through setViewBackground.
     */
    fun createDividerView(context: Context): View {
        val view = View(context)
        view.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            1,
            Gravity.BOTTOM
        )
        return view
    }

    fun createHorizontalLayout(context: Context): LinearLayout {
        val leftLayout = LinearLayout(context)
        leftLayout.orientation = LinearLayout.HORIZONTAL
        leftLayout.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        return leftLayout
    }

    fun createLabelTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.isFocusable = true
        textView.isClickable = true
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }

    /**
     * Weight 1.0 lets this view take the row space left over by the side items. Unlike the other
     * text factories, it centres its text both ways and is not made clickable.
     */
    fun createWeightedTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.layoutParams =
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1.0f
            )
        textView.gravity = Gravity.CENTER
        textView.isFocusable = true
        textView.setSingleLine()
        // getDimension returns pixels as a float, and toInt truncates any fraction before setWidth
        // applies it.
        textView.width = context.resources.getDimension(R.dimen.dp196).toInt()
        return textView
    }

    fun setViewBackground(view: View, background: Drawable) {
        view.background = background
    }
}
