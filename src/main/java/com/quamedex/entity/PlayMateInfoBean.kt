/*
 * Holds one page of playmate results, tests flag codes and maps each result to a
 * WrapperPlayResult.
 */
package com.quamedex.entity

//分页查询哆伴接口
data class PlayMateInfoBean(
        val pageNum: Int,//当前页号,
        val pageSize: Int,//每页数据条数
        val pages: Int,//总页数,
        val result: List<PlayResult>?,//陪玩列表
        val total: String//总条数
)

fun PlayResult.isFemale() = sex == 1
fun PlayResult.isKolPlay() = kolPlaymateFlag == 1
/**
 * False for both a null and an empty result list.
 */
fun PlayMateInfoBean.isNoEmpty() = (result != null && result.isNotEmpty())

/**
 * 转换类 PlayResult => WrapperPlayResult
 */
fun PlayResult.transform(): WrapperPlayResult {
    // Same argument order as the detail transform, so either source yields the same wrapper
    // layout.
    return WrapperPlayResult(avatar,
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

/**
 * A null sex or flag gives false, matching the PlayResult checks.
 */
fun WrapperPlayResult.isFemale() = sex == 1
fun WrapperPlayResult.isKolPlay() = kolPlaymateFlag == 1
