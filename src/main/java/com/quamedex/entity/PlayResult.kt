package com.quamedex.entity

/**
 * 陪玩列表项 (PlayMateInfoBean.result). Every field may be null. sex 1 is female and
 * kolPlaymateFlag 1 marks a KOL playmate; transform() copies all of it into WrapperPlayResult.
 */
data class PlayResult(
    val avatar: String?,
    val gameId: Long?,
    val gameName: String?,
    val kolPlaymateFlag: Int?,
    val kolUserInfoList: List<KolUserInfo>?,
    val logoUrl: String?,
    val nickName: String?,
    val playmateId: Long?,
    val price: Double?,
    val selfIntro: String?,
    val gameGoodAtPosition: String?,
    val gameLevel: String?,
    val sex: Int?,
    val userId: Long?
)
