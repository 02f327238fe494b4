/*
 * Function object that returns the HotGameVM scoped to the given activity, so callers sharing that
 * activity get the same instance.
 */
package com.quamedex.modulerent.ui.gamelist

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.modulerent.ui.homepage.HotGameVM

class GameListViewModelProvider(private val activity: FragmentActivity) : () -> ViewModel {
    override fun invoke(): ViewModel = ViewModelProvider(activity)[HotGameVM::class.java]
}
