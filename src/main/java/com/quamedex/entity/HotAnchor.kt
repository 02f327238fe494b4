/*
 * Immutable record of one anchor's ID, name, type, label values, link and logo.
 */
package com.quamedex.entity

data class HotAnchor(
    val anchorName: String,
    val anchorType: Int,
    val hotAnchorId: String,
    val jumpLink: String,
    val labelType: Int,
    val labelValue: Int,
    val logoUrl: String
)
