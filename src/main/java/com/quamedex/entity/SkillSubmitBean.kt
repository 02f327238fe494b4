/*
 * Holds a game skill's submitted values; price is text here, unlike SkillBean's Int.
 */
package com.quamedex.entity

/**
 * playmateId and playmateStatus default to null and can be set after construction.
 */
data class SkillSubmitBean(
    //游戏ID
    val playmateGameId: String,
    //游戏名称ID
    val gameId: Int,
    //游戏位置
    val gameGoodAtPosition: String,
    //游戏等级
    val gameLevel: String,
    //游戏uid
    val gameUserId: String,
    //游戏角色昵称
    val gameRoleNickName: String,
    //游戏报价
    val price: String,
    //封面Urls
    val gameSkillImageUrlList: List<String>,
    var playmateId: String? = null,
    var playmateStatus: Int? = null
)
