package com.quamedex.libcommon.widget.titilebar

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * A state list drawable built with [Builder]; the default drawable shows in every state.
 */
class SelectorDrawable private constructor() : StateListDrawable() {

    class Builder {
        private var defaultDrawable: Drawable? = null

        fun setDefault(drawable: Drawable): Builder {
            defaultDrawable = drawable
            return this
        }

        fun build(): SelectorDrawable {
            val selector = SelectorDrawable()
            defaultDrawable?.let { selector.addState(intArrayOf(), it) }
            return selector
        }
    }
}
