package pushrouter

import com.quamedex.modulecommonex.push.PushRouterService
import router.RouterProvider

/**
 * The push module's provider, or null while no module serves "/push/provider_service".
 */
object PushRouterFacade {
    @JvmStatic
    fun getService(): PushRouterService? =
        RouterProvider.getInstance().build("/push/provider_service").navigation() as? PushRouterService
}
