package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 零元入驻入口配置
 *
 * Parcelable because ActiveDialog carries it in its arguments Bundle under "config".
 * enabledStatus 1 shows the entrance; activityContentType 2 opens zero-price purchase and
 * 3 the discount page. remainTime is the countdown in seconds, 0 when the activity has ended.
 */
@Parcelize
data class ZeroEnterBean(
    val enabledStatus: Int? = null,
    val activityContentType: Int? = null,
    val remainTime: Long? = null,
    val entranceText: String? = null,
    val entranceImgUrl: String? = null,
    val entranceLoginImgUrl: String? = null,
    val entranceNotLoginImgUrl: String? = null,
) : Parcelable
