package app.state

import android.os.Bundle

/**
 * Where the app goes on after a recharge: the route (text) and its extras (bundle) that the
 * recharge page and sheets keep for the success page and the "recharge done, order on" event.
 */
object AppState {
    var text: String? = null
    var bundle: Bundle = Bundle()
}
