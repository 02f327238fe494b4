/*
 * Wraps a single picture URL in a one-field data class.
 */
package com.quamedex.entity

data class PicDataEntity(
    val picUrl: String
)
