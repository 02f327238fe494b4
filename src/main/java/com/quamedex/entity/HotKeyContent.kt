/*
 * Holds one nullable search string that defaults to empty when not given.
 */
package com.quamedex.entity

data class HotKeyContent(
    val searchContent: String? = ""
)
