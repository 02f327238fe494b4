package com.quamedex.entity

/**
 * 赛事(比赛)
 */
data class ContestCompetitionBean(
    val competitionName: String?,//赛事名称
    val contestCompetitionId: Long?,//赛事(比赛)信息id
    val contestImgUrl: String?,//赛事图片
    val contestStatus: Int?,//赛事状态
    val schoolName: String?,//学校名称
    val showContentList: List<String>?,//页面展示内容
    val startTime: String?,//报名开始时间
    val status: Int?,//学赛状态
    val endTime: String?,//报名结束时间
    val courseConfigItemList: List<CourseConfig>?,//对应各科目配置列表
    val courseCurrent:CourseConfig?,//当前科目配置
    val popularityTicketCommonConfig: PopularityTicketCommonConfig?,//人气票配置
    val prizeConfigItemList: List<PrizeConfigBean>?//排行榜奖品配置

){
    //status为空或0时视为赛事结束
    fun competitionEnd():Boolean{
        // Only status decides this; contestStatus and endTime are ignored, so any non-zero status,
        // negative included, counts as not ended.
        return status==null||status==0
    }
}
