package com.quamedex.modulerent.adapter

/**
 * The shelf of the new-user discount activity: the accounts of one game, laid out with the rent
 * shelf's item kinds and its load-more.
 */
class ActiveGameStaggerComposingAdapter : RentGameAccountStaggerComposingAdapter()
