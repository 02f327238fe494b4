package com.quamedex.moduleuser.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishAccountParamBean(
    val gameId: Int,// [游戏id]
    val zoneId: Int,//[游戏区id]
    val serverId: Int?,// [游戏服id]
    val gameAccount: String,// [游戏账号]
    val gamePassword: String,// [游戏密码]
    var gameToken: String?,// [自选跳游戏fitId]
    val accountDesc: String,// [账号描述]
    val rentAPH: Double,// [每小时租金的金额=]
    val depositAmount: Double,//  [押金]
    val minH: Int,//[可租用最小小时]
    val maxH: Int,// [可租用最大小时]可租用的上下限区间。
    val rentTimeStart: Int,// [租号开始时间*h]
    val rentTimeEnd: Int,// [租号结束时间*h]
    val sy_login_model: Int = 1 //1:支持托管出租
) : Parcelable
