package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  desc   : 技能
 */
@Parcelize
data class SkillBean(
    //陪练ID
    val playmateId: String,
    //国家Id
    val countryId: String,
    //游戏ID
    val playmateGameId: String,
    //游戏ID
    val gameId: Int,
    //游戏封面
    val logoUrl: String,
    //游戏名称
    val gameName: String,
    //游戏位置
    val gameGoodAtPosition: String,
    //游戏等级
    val gameLevel: String,
    //游戏uid
    val gameUserId: String,
    //游戏昵称
    val gameRoleNickName: String,
    //游戏报价
    val price: Int,
    //游戏状态
    val playmateStatus: Int,
    //游戏封面URL
    val gameSkillImageUrlList: ArrayList<String>?
) :
    Parcelable
