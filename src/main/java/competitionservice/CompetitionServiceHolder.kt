package competitionservice

import com.quamedex.modulecommonex.competition.CompetitionRouterService
import router.RouterProvider

/**
 * The competition module's provider, or null while no module serves "/competition/provider_service".
 */
object CompetitionServiceHolder {
    @JvmStatic
    fun getService(): CompetitionRouterService? =
        RouterProvider.getInstance().build("/competition/provider_service").navigation() as? CompetitionRouterService
}
