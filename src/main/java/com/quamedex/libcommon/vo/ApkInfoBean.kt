/*
 * Pairs an installed app's ApplicationInfo with a signature string.
 */
package com.quamedex.libcommon.vo

import android.content.pm.ApplicationInfo

data class ApkInfoBean(
    val applicationInfo: ApplicationInfo,
    val signature: String
)
