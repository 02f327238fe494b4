package dialogqueue

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * One dialog waiting in the [DialogQueue]: the screen to show it on, the dialog, and its place in
 * the queue (a lower [priority] is shown first).
 */
class DialogTask(val activity: FragmentActivity, val dialog: DialogFragment, val priority: Int) {
    internal var queuedAt = 0L
    internal var timeout = 0L

    /**
     * How long, in ms, the dialog may wait for its turn; a dialog still waiting after that is
     * dropped. 0 waits without limit.
     */
    fun setTimeout(timeout: Long) {
        this.timeout = timeout
    }
}
