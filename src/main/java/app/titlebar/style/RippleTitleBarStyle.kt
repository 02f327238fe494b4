/*
 * Transparent style whose side buttons use the theme's selectableItemBackground. When the theme
 * does not define that attribute, it falls back to the parent's transparent selector.
 */
package app.titlebar.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

class RippleTitleBarStyle(context: Context) : TransparentTitleBarStyle(context) {
    override fun getRightBackground(): Drawable {
        return getLeftBackground()
    }

    override fun getLeftBackground(): Drawable {
        val typedValue = TypedValue()
        val theme = context.theme
        val found = theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        // resolveAttribute with resolveRefs true puts the referenced drawable id in resourceId,
        // and loadDrawable throws if that id does not load.
        return if (found) {
            loadDrawable(typedValue.resourceId)
        } else {
            super.getLeftBackground()
        }
    }
}
