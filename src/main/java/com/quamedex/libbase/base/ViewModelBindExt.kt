package com.quamedex.libbase.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.quamedex.libbase.ui.LoadingObserver

/**
 * Binds a view model the screen made besides its own to [owner], as the base activity and fragment
 * bind theirs: the model follows the owner's lifecycle, and its loading events show the loading
 * dialog while the owner is started. Only an owner that is a Context or a Fragment has a place to
 * show the dialog.
 */
fun QuameDexBaseViewModel.bindOwner(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(this)
    val context: Context = when (owner) {
        is Context -> owner
        is Fragment -> owner.requireContext()
        else -> return
    }
    val loading = LoadingObserver(context)
    defUI.showDialogEvent().observe(owner) { loading.onChanged(true) }
    defUI.dismissDialogEvent().observe(owner) { loading.onChanged(false) }
}
