package com.quamedex.libcommon.widget.titilebar

import android.view.View

/**
 * A click on the left part of a [TitleBar] only, for screens whose bar has nothing but a back
 * button.
 */
interface OnLeftClickListener {

    fun onLeftClick(view: View)
}
