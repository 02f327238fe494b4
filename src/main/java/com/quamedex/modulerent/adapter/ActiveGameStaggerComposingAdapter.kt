package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.quamedex.entity.Result

/**
 * The shelf of the new-user discount activity: the accounts of one game, laid out with the rent
 * shelf's item kinds and its load-more, except that its own providers take the places of types 1
 * and 2: they show the price times portfolioPriceMaxOff and hand it on as `off`.
 */
class ActiveGameStaggerComposingAdapter : RentGameAccountStaggerComposingAdapter() {
    init {
        @Suppress("UNCHECKED_CAST")
        addItemProvider(AccountRentProvider() as BaseItemProvider<Result>)
        addItemProvider(RentAccountItemProvider())
    }
}
