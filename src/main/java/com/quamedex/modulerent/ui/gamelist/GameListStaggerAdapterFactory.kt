/*
 * Lambda that builds a new stagger composing adapter on every call.
 */
package com.quamedex.modulerent.ui.gamelist

import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter

val GameListStaggerAdapterFactory = { RentGameAccountStaggerComposingAdapter() }
