/*
 * Wraps a plain list of keyword strings in a single data object.
 */
package com.quamedex.entity

data class KeyWordsList(
    val keywords: List<String>
)
