/*
 * Groups the rent money ranges with one game publish notice configuration.
 */
package com.quamedex.entity

data class AppConfigEntity(
    val rentMoneyRanges: List<RentMoneyRange>,
    val otherAccountSale4PublishNoticeConfig: GameConfigPublishNotice
)
