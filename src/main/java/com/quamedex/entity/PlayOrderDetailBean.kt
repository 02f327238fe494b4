package com.quamedex.entity

/**
 * 陪玩订单详情. Both fields may be null; see isFemale and isKolPlay below.
 */
data class PlayOrderDetailBean(
    val sex: Int?,              //1:女
    val kolPlaymateFlag: Int?   //1:true,0:false
)

/**
 * Only sex code 1 counts; any other value gives false.
 */
fun PlayOrderDetailBean.isFemale(): Boolean {
    return if (this.sex == 1) true else false
}

/**
 * Only flag value 1 is true.
 */
fun PlayOrderDetailBean.isKolPlay(): Boolean {
    return if (this.kolPlaymateFlag == 1) true else false
}
