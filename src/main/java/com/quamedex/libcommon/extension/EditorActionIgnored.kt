/*
 * An editor-action callback shape that ignores its view, action id and key event and always
 * returns false.
 */
package com.quamedex.libcommon.extension

import android.view.KeyEvent
import android.widget.TextView

internal object EditorActionIgnored: (TextView, Int, KeyEvent?) -> Boolean {
    override fun invoke(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = false

}
