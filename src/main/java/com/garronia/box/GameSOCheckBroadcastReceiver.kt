package com.garronia.box

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.tracking.EventTracking

/**
 * Reports what CheckProcessService sees of a rented game in the sandbox: "<app>.game.status" (the
 * order and the game's status, 8 or 13) and "<app>.game.obb" (the game's OBB files changed while it
 * ran). The order comes from the broadcast, else from the cached order.
 */
class GameSOCheckBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val order = userCache.string("orderInfo").takeIf { it.isNotEmpty() }
            ?.let { GsonUtils.fromJson(it, OrderDetailBean::class.java) }
        EventTracking.reportStatistic(
            mutableMapOf(
                "accountSeatId" to (intent.getStringExtra("accountSeatId") ?: order?.accountSeatId.orEmpty()),
                "flowNodeType" to "sandboxGame" + intent.action.orEmpty().substringAfterLast('.').replaceFirstChar { it.uppercase() },
                "flowNodeRemark" to "${intent.getStringExtra("orderId") ?: order?.orderId.orEmpty()}:${intent.getIntExtra("status", -1)}",
            )
        )
    }
}
