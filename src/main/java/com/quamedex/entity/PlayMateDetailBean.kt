/*
 * Holds a playmate detail response, tests its flag codes and copies it into a WrapperPlayResult,
 * dropping the image lists and wonderful-moment URLs.
 */
package com.quamedex.entity

data class PlayMateDetailBean(
        val avatar: String?,
        val backgroundImageUrlList: List<String>?,
        val gameSkillImageUrlList: List<String>?,
        val gameGoodAtPosition: String?,
        val gameId: Long?,
        val gameLevel: String?,
        val gameName: String?,
        val kolPlaymateFlag: Int?,//1:true,0:false
        val kolUserInfoList: List<KolUserInfo>?,
        val logoUrl: String?,
        val nickName: String?,
        val playmateId: Long?,
        val price: Double?,
        val selfIntro: String?,
        val sex: Int?,//1:女,0:男
        val userId: Long?,
        val wonderfulMomentCoverUrl: String?,
        val wonderfulMomentUrl: String?
)

/**
 * Only exactly 1 counts; null or any other code gives false.
 */
fun PlayMateDetailBean.isKolPlayMate() = kolPlaymateFlag == 1

/**
 * A null sex gives false here too, so false does not mean female.
 */
fun PlayMateDetailBean.isMale() = sex == 0

/**
 * 转换类 PlayMateDetailBean => WrapperPlayResult
 */
fun PlayMateDetailBean.transform(): WrapperPlayResult {
    // Arguments are positional, so their order must match the WrapperPlayResult constructor; four
    // of the eighteen fields are not carried over.
    return WrapperPlayResult(
            avatar,
            gameId,
            gameName,
            kolPlaymateFlag,
            kolUserInfoList,
            logoUrl,
            nickName,
            playmateId,
            price,
            selfIntro,
            gameGoodAtPosition,
            gameLevel,
            sex,
            userId
    )
}
