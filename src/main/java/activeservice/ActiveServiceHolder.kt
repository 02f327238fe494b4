package activeservice

import com.quamedex.modulecommonex.active.ActiveRouterService
import router.RouterProvider

/**
 * The activity module's provider, or null while no module serves "/active/provide_service".
 */
object ActiveServiceHolder {
    @JvmStatic
    fun getService(): ActiveRouterService? =
        RouterProvider.getInstance().build("/active/provide_service").navigation() as? ActiveRouterService
}
