/*
 * Carries a list of suggested rent amounts, each kept as a string.
 */
package com.quamedex.entity

data class AdvisePriceBean(val rentMoneyAdviseList:List<String>)
