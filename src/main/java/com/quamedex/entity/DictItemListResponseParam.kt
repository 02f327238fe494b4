/*
 * Wraps a nullable list of ConfigInfo entries, so callers must handle null as well as an empty
 * list.
 */
package com.quamedex.entity

data class DictItemListResponseParam(
    val list: List<ConfigInfo>?
)
