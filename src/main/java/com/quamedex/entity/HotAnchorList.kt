/*
 * Wraps a list of HotAnchor records in a single immutable holder.
 */
package com.quamedex.entity

data class HotAnchorList(
    val list: List<HotAnchor>
)
