/*
 * A no-op on-text-changed callback ignoring the text and change range.
 */
package com.quamedex.libcommon.extension

internal object TextWatcherChangedNoOp : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
