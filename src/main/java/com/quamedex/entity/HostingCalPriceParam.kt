/*
 * Groups an attribute's name, ID, extra status and data; only attributeDataNum can be reassigned.
 */
package com.quamedex.entity

data class HostingCalPriceParam (
    var attributeDataNum: String,
    val attributeExtraStatus: Int,
    val attributeName: String,
    val gameAttributeId: String
)
