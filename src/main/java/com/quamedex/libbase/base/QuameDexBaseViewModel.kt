package com.quamedex.libbase.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.quamedex.libbase.coroutine.launchUI
import kotlinx.coroutines.CoroutineScope

/**
 * Base of every screen's view model: observes its screen's lifecycle and carries the loading
 * events the base activity and fragment show as a loading dialog.
 */
open class QuameDexBaseViewModel : ViewModel(), DefaultLifecycleObserver {
    val defUI: UIChange by lazy { UIChange() }

    /** Runs [block] in this view model's scope, with the loading dialog when [isShowDialog]; failures go to [error]. */
    fun launchGo(block: suspend CoroutineScope.() -> Unit, error: suspend CoroutineScope.(Throwable) -> Unit = {}, isShowDialog: Boolean = true) =
        launchUI { if (isShowDialog) loadingUI(defUI); safeCoroutine(block); onFail(error) }
}
