package adsrouter

import com.quamedex.modulecommonex.ads.AdsRouterService
import router.RouterProvider

/**
 * The ads module's provider, or null while no module serves "/ads/provider_service".
 */
object AdsRouterLocator {
    @JvmStatic
    fun getService(): AdsRouterService? =
        RouterProvider.getInstance().build("/ads/provider_service").navigation() as? AdsRouterService
}
