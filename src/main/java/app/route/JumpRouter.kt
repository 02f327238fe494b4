/*
 * Turns a JSON jump description into in-app navigation. The string is parsed into JumpUrlParam
 * with GsonUtils, and its type code picks one destination: either a route path built through
 * RouterProvider, or a call on the pay, user, home or rent service facade. The parsed id, name and
 * topic fields are passed on as route extras or call arguments. Nothing happens when parsing gives
 * null, when the type code matches no branch, or when a facade returns no service.
 */
package app.route

import androidx.fragment.app.FragmentManager
import app.pay.GooglePayRouterFacade
import app.rent.RentRouterFacade
import com.quamedex.entity.JumpUrlParam
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.vo.GoodsSource
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import router.RouterProvider
import router.UserRouterFacade

/**
 * 跳转路由辅助类
 * 根据类型处理跳转逻辑
 */
object JumpRouter {

    /**
     * manager is read only by type 2, which passes it to the pay service.
     */
    fun handleJump(pageJumpUrl: String, manager: FragmentManager?) {
        val jumpParam = GsonUtils.fromJson(pageJumpUrl, JumpUrlParam::class.java)
        // Inside apply, type, id, name and the topic fields resolve on the parsed object. The safe
        // call skips the whole block when the JSON did not parse to an object.
        jumpParam?.apply {
            when (type) {
                // Types 0 and 1 open the same home page route and differ only in the tab extra.
                0 -> {
                    RouterProvider.getInstance().build("/home/app_homepage")
                        .withString("tab", HomeTabKey.TabHomeKey.tabType())
                        .navigation()
                }

                1 -> {
                    RouterProvider.getInstance().build("/home/app_homepage")
                        .withString("tab", HomeTabKey.TabOtherKey.tabType())
                        .navigation()
                }

                2 -> {
                    val googleService = GooglePayRouterFacade.getService()
                    googleService?.startGooglePay(manager)
                }

                // Types 3 and 5 send the same gameId and gameName extras, each to a different list
                // route.
                3 -> {
                    RouterProvider.getInstance().build("/rent/game_list")
                        .withString("gameId", id)
                        .withString("gameName", name)
                        .navigation()
                }

                4 -> {
                    RouterProvider.getInstance().build("/rent/trade_account_list_path")
                        .navigation()
                }

                5 -> {
                    RouterProvider.getInstance().build("/rent/end_game_list")
                        .withString("gameId", id)
                        .withString("gameName", name)
                        .navigation()
                }

                // Type 6 marks the detail page with a fixed from_page label and orderSource 8.
                6 -> {
                    RouterProvider.getInstance()
                        .build("/rent/game_video_rent_detail")
                        .withString("id", id)
                        .withString("from_page", "活动弹窗")
                        .withInt("orderSource", 8)
                        .navigation()
                }

                7 -> {
                    RouterProvider.getInstance().build("/user/account_list").navigation()
                }

                8 -> {
                    RouterProvider.getInstance().build("/user/sell_account_list").navigation()
                }

                9 -> {
                    val userService = UserRouterFacade.getService()
                    userService?.openPublishAccountPage(0, 0, 1, "", 0)
                }

                10 -> {
                    RouterProvider.getInstance().build("/user/mine_shop_game_path")
                        .withString("kolInfoId", id)
                        .navigation()
                }

                11 -> {
                    RouterProvider.getInstance().build("/invitation/invitationForGift")
                        .navigation()
                }

                // When name is null, the tab falls back to the fixed label given here.
                12 -> {
                    val homeService = HomeRouterFacade.getService()
                    homeService?.openHomeTab(name ?: "夺宝")
                }

                // Type 13 passes an empty string in the fifth position, with TOPIC_RANK and
                // WINDOW_AD_PAGE as the two goods sources.
                13 -> {
                    val rentService = RentRouterFacade.getService()
                    rentService?.openRentOrder(
                        topicType,
                        accountTopicType,
                        gameId,
                        gameName,
                        "",
                        gameAttributeDataId,
                        configType,
                        GoodsSource.TOPIC_RANK,
                        GoodsSource.WINDOW_AD_PAGE
                    )
                }

                14 -> {
                    RouterProvider.getInstance().build("/active/discount_active_page")
                        .navigation()
                }
            }
        }
    }

}
