/*
 * Returns a new RentSearchListAdapter each time it is invoked, and nothing is cached.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.modulerent.adapter.RentSearchListAdapter

internal object GuessLikeAdapterProvider : Function0<RentSearchListAdapter> {
    override fun invoke(): RentSearchListAdapter = RentSearchListAdapter()
}
