package app.rent

import com.quamedex.modulecommonex.rent.RentRouterService
import router.RouterProvider

/**
 * The rent module's provider, or null while no module serves "/rent/provider_service".
 */
object RentRouterFacade {
    @JvmStatic
    fun getService(): RentRouterService? =
        RouterProvider.getInstance().build("/rent/provider_service").navigation() as? RentRouterService
}
