/*
 * Immutable prize record whose four fields may each be null.
 */
package com.quamedex.entity

data class PrizeConfigBean(val contestTeamId: Int?, val prizeContent: String?, val prizeId: Int?, val prizeImgUrl: String?)
