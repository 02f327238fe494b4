/*
 * Holds a mutable list of Item entries that is empty by default but may be set to null.
 */
package com.quamedex.entity

data class MarqueeInfoBean(
    val items: MutableList<Item>? = ArrayList()
)
