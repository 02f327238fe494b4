/*
 * A shared () -> Unit that does nothing when invoked.
 */
package com.quamedex.modulehome.ui.rp

internal object ActivitiesNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
