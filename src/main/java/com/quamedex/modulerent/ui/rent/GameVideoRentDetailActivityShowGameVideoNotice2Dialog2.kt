package com.quamedex.modulerent.ui.rent

/**
 * A stateless singleton callback that takes a nullable Int and ignores it.
 */
internal object GameVideoRentDetailActivityShowGameVideoNotice2Dialog2 : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // Intentionally does nothing.
    }
}
