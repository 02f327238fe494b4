package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.quamedex.libbase.extension.dpToPx

/** A row of overlapping round head icons (drawable ids); a new set fades in when animated. */
class HeadIconStackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setHeadIcons(icons: List<Int>, animate: Boolean) {
        removeAllViews()
        val size = context.dpToPx(20f)
        icons.forEachIndexed { index, icon ->
            addView(ImageView(context).apply {
                setImageResource(icon)
                translationX = index * size * 0.7f
            }, LayoutParams(size, size))
        }
        if (animate) {
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }
    }
}
