package playservice

import com.quamedex.modulecommonex.play.PlayRouterService
import router.RouterProvider

/**
 * The play module's provider, or null while no module serves "/play/provider_service".
 */
object PlayServiceHolder {
    @JvmStatic
    fun getService(): PlayRouterService? =
        RouterProvider.getInstance().build("/play/provider_service").navigation() as? PlayRouterService
}
