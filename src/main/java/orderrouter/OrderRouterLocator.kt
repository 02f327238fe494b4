package orderrouter

import com.quamedex.modulecommonex.order.OrderRouterService
import router.RouterProvider

/**
 * The order module's provider, or null while no module serves "/order/provider_service".
 */
object OrderRouterLocator {
    @JvmStatic
    fun getService(): OrderRouterService? =
        RouterProvider.getInstance().build("/order/provider_service").navigation() as? OrderRouterService
}
