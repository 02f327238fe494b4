package transition

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import com.hw.ycshareelement.YcShareElement

/**
 * Shared-element transitions between screens (the views are named with YcShareElement).
 */
object TransitionHelper {

    /** The extra of a returning screen's result that lists the elements it shares back. */
    const val KEY_SHARE_ELEMENTS = "share_elements"

    /**
     * From onActivityReenter: when the screen returns with a result, the return transition waits
     * until [onReenter] has been given the shared elements the result lists, then runs.
     */
    fun handleReenter(activity: Activity, resultCode: Int, data: Intent?, onReenter: (List<*>?) -> Unit) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        ActivityCompat.postponeEnterTransition(activity)
        @Suppress("DEPRECATION")
        onReenter(data.getParcelableArrayListExtra<Parcelable>(KEY_SHARE_ELEMENTS))
        YcShareElement.postStartTransition(activity)
    }
}
