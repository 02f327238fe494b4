package com.quamedex.libbase.extension

import android.os.Build
import android.provider.Settings
import com.quamedex.libbase.context.DFContextPotion

/**
 * The device's name as the user sees it in the system settings (e.g. "Galaxy A52"); where the
 * system keeps none, the model.
 */
fun getDeviceName(): String {
    val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        Settings.Global.getString(DFContextPotion.currentContext.contentResolver, Settings.Global.DEVICE_NAME)
    } else {
        null
    }
    return if (name.isNullOrEmpty()) Build.MODEL else name
}
