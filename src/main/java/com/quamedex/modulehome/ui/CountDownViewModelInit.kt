/*
 * Factory for a CountDownViewModel. When isShareVM is true, the model comes from the activity's
 * store, so fragments of that activity asking the same way get one shared instance; otherwise the
 * model is scoped to this fragment.
 */
package com.quamedex.modulehome.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.utils.CountDownViewModel

class CountDownViewModelInit(
    private val isShareVM: Boolean,
    private val fragment: Fragment
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return ViewModelProvider(
            if (isShareVM) {
                // requireActivity throws if the fragment is not attached, so invoke this only
                // while the fragment is attached.
                fragment.requireActivity().viewModelStore
            } else {
                fragment.viewModelStore
            },
            ViewModelProvider.NewInstanceFactory()
        )[CountDownViewModel::class.java]
    }
}
