/*
 * Text view that sets the Roboto_Bold.ttf asset as its typeface; the shorter constructors delegate
 * with textViewStyle, so code and layout inflation both get the font.
 */
package com.quamedex.libbase.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

class RobotoBoldFontTextView : androidx.appcompat.widget.AppCompatTextView {

    private val fontAssetName = "Roboto_Bold.ttf"

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.typeface = Typeface.createFromAsset(context.assets, fontAssetName)
    }
}
