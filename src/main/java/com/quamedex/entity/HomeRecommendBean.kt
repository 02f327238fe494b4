/*
 * Wraps a read-only list of Recommend entries in a single object.
 */
package com.quamedex.entity

data class HomeRecommendBean(
    val recommends: List<Recommend>
)
