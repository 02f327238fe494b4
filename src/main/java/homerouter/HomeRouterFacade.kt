package homerouter

import com.quamedex.modulecommonex.home.HomeRouterService
import router.RouterProvider

/**
 * The home module's provider, or null while no module serves "/home/provider_service".
 */
object HomeRouterFacade {
    @JvmStatic
    fun getService(): HomeRouterService? =
        RouterProvider.getInstance().build("/home/provider_service").navigation() as? HomeRouterService
}
