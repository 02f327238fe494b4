/*
 * Registers the rent module's implementation of RentRouterService under an ARouter path, so other
 * modules can open rent screens without depending on this module's classes. One method builds and
 * shows an ActivitiesDialog from a config bean. The other navigates to the game topic list,
 * passing its arguments as route extras.
 */
package com.quamedex.modulerent.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.modulecommonex.rent.RentRouterService
import com.quamedex.modulerent.ui.rent.dialog.ActivitiesDialog
import router.RouterProvider

/**
 * 入座组件path服务
 */
@Route(path = "/rent/provider_service")
class RentRouterServiceImpl : RentRouterService {
    /**
     * Intentionally empty: this service needs no setup when ARouter initialises the provider.
     */
    override fun init(context: Context?) {
    }

    override fun openRentDialog(
        fm: FragmentManager,
        bean: ActivitiesDialogConfigBean,
        showListener: ((Any?) -> Unit)?,
        clickListener: ((Any?) -> Unit)?,
    ) {
        // A fresh dialog is built for each call. Listeners are attached before show, so the first
        // display and any click already reach the callers.
        val dialog = ActivitiesDialog.newInstance(bean)
        dialog.setShowListener(showListener)
        dialog.clickListener = clickListener
        if (!dialog.isShowingToUser)
            dialog.show(fm)
    }

    override fun openRentOrder(
        topicType: Int,
        type: Int,
        gameId: Int,
        gameName: String,
        originGameName: String,
        gameAttributeDataId: String,
        configType: Int,
        from: String,
        orderSource: Int
    ) {
        // The extra keys must match what the /rent/game_topic_list target reads. Note that the
        // from argument travels under "good_type" and gameAttributeDataId under "data_id".
        RouterProvider.getInstance().build("/rent/game_topic_list")
            .withInt("topic_type", topicType)
            .withInt("type", type)
            .withInt("game_id", gameId)
            .withString("game_name", gameName)
            .withString("origin_game_name", originGameName)
            .withString("data_id", gameAttributeDataId)
            .withInt("config_type", configType)
            .withString("good_type", from)
            .withInt("orderSource", orderSource)
            .navigation()

    }
}
