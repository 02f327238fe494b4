/*
 * A no-op after-text-changed callback that ignores the edited text.
 */
package com.quamedex.libcommon.extension

import android.text.Editable

internal object TextWatcherAfterNoOp : (Editable?) -> Unit {
    override fun invoke(e: Editable?)= Unit
}
