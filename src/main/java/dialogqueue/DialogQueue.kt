package dialogqueue

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the app's pop-up dialogs one at a time: a dialog queued while another is on screen waits
 * until that one is dismissed. Waiting dialogs go by priority (lower first, equal ones in the order
 * they came); one whose screen is gone, or that has waited past its timeout, is dropped. Used on the
 * main thread.
 */
class DialogQueue private constructor() {
    private val waiting = mutableListOf<DialogTask>()
    private var showing: DialogTask? = null

    fun enqueue(task: DialogTask) {
        task.queuedAt = SystemClock.uptimeMillis()
        val index = waiting.indexOfFirst { it.priority > task.priority }
        if (index < 0) waiting.add(task) else waiting.add(index, task)
        showNext()
    }

    private fun showNext() {
        if (showing != null) return
        while (waiting.isNotEmpty()) {
            val task = waiting.removeAt(0)
            val activity = task.activity
            val expired = task.timeout > 0 && SystemClock.uptimeMillis() - task.queuedAt > task.timeout
            if (expired || activity.isFinishing || activity.isDestroyed || task.dialog.isAdded) continue
            showing = task
            // The dialog's fragment is destroyed when it is dismissed (or its screen goes): the
            // next one gets its turn.
            task.dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    showing = null
                    showNext()
                }
            })
            activity.supportFragmentManager.beginTransaction()
                .add(task.dialog, task.dialog.javaClass.simpleName)
                .commitAllowingStateLoss()
            return
        }
    }

    companion object {
        private val queue = DialogQueue()

        @JvmStatic
        fun instance(): DialogQueue = queue
    }
}
