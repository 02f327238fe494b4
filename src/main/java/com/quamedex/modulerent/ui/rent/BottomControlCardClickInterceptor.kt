/*
 * A stateless no-op callback that accepts a CardView and ignores it.
 */
package com.quamedex.modulerent.ui.rent

import androidx.cardview.widget.CardView

internal object BottomControlCardClickInterceptor : (CardView) -> Unit {
    override fun invoke(it: CardView) {
        // Intentionally does nothing.
    }
}
