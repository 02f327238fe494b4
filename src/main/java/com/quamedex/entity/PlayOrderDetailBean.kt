package com.quamedex.entity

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
