/*
 * Wraps a read-only list of BannerItem entries in a single object.
 */
package com.quamedex.entity

data class HomeBannerBean(
    val list: List<BannerItem>
)
