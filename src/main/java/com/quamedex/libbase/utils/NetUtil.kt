package com.quamedex.libbase.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The state of the device's active network.
 */
object NetUtil {

    /**
     * Whether the active network is connected. Without one (airplane mode, no signal) this is
     * false.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Whether the active network is a connected Wi-Fi network.
     */
    @JvmStatic
    fun isWifi(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
