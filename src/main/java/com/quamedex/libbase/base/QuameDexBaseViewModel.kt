package com.quamedex.libbase.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * Base of every screen's view model: observes its screen's lifecycle and carries the loading
 * events the base activity and fragment show as a loading dialog.
 */
open class QuameDexBaseViewModel : ViewModel(), DefaultLifecycleObserver {
    val defUI: UIChange by lazy { UIChange() }
}
