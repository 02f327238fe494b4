package payservice

import com.quamedex.modulecommonex.pay.PayRouterService
import router.RouterProvider

/**
 * The wallet pay module's provider, or null while no module serves "/pay/provider_service".
 */
object PayServiceProvider {
    @JvmStatic
    fun getService(): PayRouterService? =
        RouterProvider.getInstance().build("/pay/provider_service").navigation() as? PayRouterService
}
