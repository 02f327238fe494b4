package com.quamedex.entity

/**
 * Only contestCompetitionId and id are mutable; both start null until assigned later.
 */
data class ChallengerSubmitBean(
    val sectionDepartment: Int, //分组
    val gameLevel: Int, //游戏内等级
    val auxiliaryPlay: Int, //副玩
    val mainPlay: Int, //主玩
    val gameUserId: String, //游戏号 id
    val gameUserNickName: String, //游戏昵称
    val userName: String, //姓名
    val userNo: String, //微信号
    val userContact: String, //手机号
    val userSex: Int, //性别
    var contestCompetitionId: Long? = null, //活动id
    var id: String? = null
)
