package router

import com.quamedex.modulecommonex.user.UserRouterService

/**
 * The user module's provider, or null while no module serves "/user/provider_service".
 */
object UserRouterFacade {
    @JvmStatic
    fun getService(): UserRouterService? =
        RouterProvider.getInstance().build("/user/provider_service").navigation() as? UserRouterService
}
