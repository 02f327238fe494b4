/*
 * Carries a nullable playmate id and status, which canOrder reads.
 */
package com.quamedex.entity

data class CheckPlaceStatusBean(
    val playmateId: Int?,//种草id
    val playmateStatus: Int?//种草状态(0:可下单)
)
