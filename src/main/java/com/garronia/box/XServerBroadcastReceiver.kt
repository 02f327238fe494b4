package com.garronia.box

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quamedex.libcommon.manager.LiveEventBusHelper

/**
 * Gets "<app>.ready.report", sent when a game has been started in the sandbox. When the game's OBB
 * is checked the broadcast names the game, and CheckProcessService starts watching it.
 */
class XServerBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("gamePkg")?.let { LiveEventBusHelper.postEvent("start_obb_check", it) }
    }
}
