/*
 * Holds reward video settings in nullable fields with defaults, and turns seat ids into strings
 * and two flags into checks.
 */
package com.quamedex.entity

data class RewardVideoBean(
    val accountSeatIdList: List<Long>? = listOf(),
    val couponInfo: Int? = -1,
    val qualificationFlag: Int? = 0,
    val subjectUrl: String? = "",
    val useScope: Int? = 0
) {
    fun covertStringList(): ArrayList<String>? {
        // A null or empty seat list returns null, not an empty list.
        if (accountSeatIdList.isNullOrEmpty())
            return null
        return ArrayList<String>().apply {
            addAll(accountSeatIdList.map { it.toString() })
        }
    }

    fun hasQualification() = qualificationFlag == 1
    fun partShelf() = useScope == 1
}
