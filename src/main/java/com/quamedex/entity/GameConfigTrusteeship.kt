/*
 * Immutable data holder for trusteeship settings, combining scalar values with nested grading,
 * pricing, notice and ratio entries.
 */
package com.quamedex.entity

/**
 * Each property is nullable, but an omitted argument gets an empty string, zero or empty list;
 * only publishNotice defaults to null.
 */
data class GameConfigTrusteeship(
        val authTime: String? = "",
        val enabledStatus: Int? = 0,
        val gradingExtraLevel: Int? = 0,
        val gradingIntroList: List<String>? = ArrayList(),
        val pricingIntroList: List<String>? = ArrayList(),
        val settleCycleDay: Int? = 0,
        val trusteeshipIntro: String? = "",
        val gradingBaseList: List<GameConfigGrading>? = ArrayList(),
        val pricingList: List<GameConfigPricing>? = ArrayList(),
        val publishNotice: GameConfigPublishNotice? = null,
        val trusteeshipRatioList: List<GameConfigTrusteeshipRatio>? = ArrayList()
)
