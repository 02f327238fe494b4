package com.quamedex.entity

//战队列表
data class ContestTeamBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<TeamInfo>?,
    val total: String
)
