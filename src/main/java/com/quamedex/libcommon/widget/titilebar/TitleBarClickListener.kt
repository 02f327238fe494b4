package com.quamedex.libcommon.widget.titilebar

import android.view.View

/**
 * Clicks on the three parts of a [TitleBar]. Each has an empty default, so a screen overrides only
 * the ones it handles.
 */
interface TitleBarClickListener {

    fun onLeftClick(view: View) {}

    fun onTitleClick(view: View) {}

    fun onRightClick(view: View) {}
}
