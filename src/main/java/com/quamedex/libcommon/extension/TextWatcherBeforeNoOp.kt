/*
 * A no-op before-text-changed callback ignoring the text and change range.
 */
package com.quamedex.libcommon.extension

internal object TextWatcherBeforeNoOp : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
