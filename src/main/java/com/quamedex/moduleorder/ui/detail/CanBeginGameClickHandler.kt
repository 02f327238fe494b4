/*
 * Handles a tap on the launch-game control for an order. It returns early when the game id is
 * empty. Otherwise it logs a click event, then branches: a non-sandbox game goes back to the
 * activity's own start path, and a sandbox game starts quick login through SandBoxHelper and then
 * reports a statistic.
 */
package com.quamedex.moduleorder.ui.detail

import com.quamedex.entity.OrderDetailBean
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import android.view.View
import com.garronia.box.SandBoxHelper

internal class CanBeginGameClickHandler(
    private val data: OrderDetailBean,
    private val activity: OrderDetailActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val orderDetailData = data
        val gid = orderDetailData.gameId
        if (gid.isEmpty()) {
            return
        }
        // Logged before the sandbox check, so every non-empty tap is counted whichever path
        // follows.
        JJEventAnalytics.EventLabel.EL_CLICK_LAUNCH_GAME.clickAnalytics(
            eventCategory = JJEventAnalytics.EventCategory.EC_CLEAT_PASSWORD_TUTORIAL,
            extraECP = mapOf(
                "gid" to gid
            )
        )
        val sandBoxHelper = SandBoxHelper
        // The non-sandbox path passes the activity's current orderDetail, not the `data` this
        // handler was built with.
        if (!sandBoxHelper.isSandboxGame(gid)) {
            val detailData = activity.orderDetail
            activity.onStartGameRequested(bean = detailData!!)
            return
        }
        // A null rentGiveMinute is sent as 0 minutes.
        SandBoxHelper.startQuickLogin(
            context = activity,
            fm = activity.supportFragmentManager,
            gid = orderDetailData.gameId,
            url = orderDetailData.accountDataUrl,
            orderId = orderDetailData.orderId,
            hijackerType = orderDetailData.hijackerType,
            giveMinutes = orderDetailData.rentGiveMinute?.toInt() ?: 0,
            accountSeatId = orderDetailData.accountSeatId,
        )
        // Sent only on the sandbox path, after startQuickLogin, with the order id as the node
        // remark.
        EventTracking.reportStatistic(
            mutableMapOf(
                "accountSeatId" to orderDetailData.accountSeatId,
                "flowNodeType" to "quickLogin4OderClickGetPassword",
                "flowNodeRemark" to orderDetailData.orderId,
            )
        )
    }
}
