package app.pay

import com.quamedex.modulecommonex.pay.GooglePayRouterService
import router.RouterProvider

/**
 * The Google Play billing module's provider, or null while no module serves "/billing/provider_service".
 */
object GooglePayRouterFacade {
    @JvmStatic
    fun getService(): GooglePayRouterService? =
        RouterProvider.getInstance().build("/billing/provider_service").navigation() as? GooglePayRouterService
}
