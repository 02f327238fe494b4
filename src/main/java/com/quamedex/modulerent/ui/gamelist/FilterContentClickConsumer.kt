package com.quamedex.modulerent.ui.gamelist

import com.noober.background.view.BLLinearLayout

/**
 * A single shared instance; every caller gets this same no-op object.
 */
object FilterContentClickConsumer : (BLLinearLayout) -> Unit {
    override fun invoke(it: BLLinearLayout) {
        // Intentionally does nothing with the layout.
    }
}
