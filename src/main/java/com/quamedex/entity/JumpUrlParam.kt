package com.quamedex.entity

/* url跳转 */
class JumpUrlParam(
    val type: Int, //跳转类型
    val id: String? = "", //参数ID(如:文章id、话题id、竞猜id、赛事id、卡券ID或者宝藏ID等)
    val name: String? = "", //左箭头位置的文案
    val topicType: Int = 0, // 跳话题详情需要参数,主题类型(1 官方,2 赛事,3 版块),传theme_id=${topicId}
    val accountTopicType: Int = -1, // 跳话题详情需要参数,账号主题类别(1 玩家圈,2 KOL)传theme_id=${topicId}
    val gameId: Int = 0, // 打宝藏需要传游戏ID
    val gameName: String = "", // 打宝藏需要传游戏名称
    val gameAttributeDataId: String = "", // 打宝藏需要传游戏厂商ID
    val configType: Int = -1, // 跳话题详情需要参数,运营配置宝藏(kol_level),传type=${configType}
    val orderSource:Int = 0,
    val path : String = ""
)
