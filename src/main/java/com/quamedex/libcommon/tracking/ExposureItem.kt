package com.quamedex.libcommon.tracking

import android.view.View

/**
 * 曝光数据模型
 */
data class ExposureItem<out T>(
    val data: T?,
    val itemView: View,
    val position: Int,
    var startTime: Long = 0,
    var endTime: Long = 0
)
