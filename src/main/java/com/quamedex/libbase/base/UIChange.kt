package com.quamedex.libbase.base

import com.quamedex.libbase.utils.SingleLiveEvent

/**
 * Loading events of a view model: show and dismiss the loading dialog.
 */
class UIChange {
    private val showDialog by lazy { SingleLiveEvent<Void?>() }
    private val dismissDialog by lazy { SingleLiveEvent<Void?>() }

    fun showDialogEvent(): SingleLiveEvent<Void?> = showDialog

    fun dismissDialogEvent(): SingleLiveEvent<Void?> = dismissDialog
}
