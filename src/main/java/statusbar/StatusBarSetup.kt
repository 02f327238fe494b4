package statusbar

import android.app.Activity
import android.view.WindowManager

/**
 * Lets the screen colour its own status bar, before its content is set.
 */
object StatusBarSetup {
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
