package loginservice

import com.quamedex.modulecommonex.login.LoginRouterService
import router.RouterProvider

/**
 * The log-in module's provider, or null while no module serves "/login/provider_service".
 */
object LoginServiceHolder {
    @JvmStatic
    fun getService(): LoginRouterService? =
        RouterProvider.getInstance().build("/login/provider_service").navigation() as? LoginRouterService
}
