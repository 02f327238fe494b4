/*
 * Posts a "networkChangedToConnected" event with value true through LiveEventBusHelper when a
 * connectivity-change broadcast arrives and NetUtil reports the network available. Loss of
 * connection posts nothing.
 */
package com.quamedex.libcommon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.manager.LiveEventBusHelper

/**
 * [NetMonitorBroadcastReceiver]网络监听广播
 */
class NetMonitorBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Exposes the action string for use when registering this receiver.
         */
        fun getConnectivityAction() = CONNECTIVITY_CHANGE_ACTION
        private val CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored too.
        if (CONNECTIVITY_CHANGE_ACTION != intent.action || !NetUtil.isNetworkAvailable(context))
            return
        LiveEventBusHelper.postEvent("networkChangedToConnected", true)
    }
}
