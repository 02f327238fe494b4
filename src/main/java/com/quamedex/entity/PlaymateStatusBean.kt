/*
 * Holds a nullable auth id; isPlaymate is false when that id is null or empty and true otherwise.
 */
package com.quamedex.entity

data class PlaymateStatusBean(
    val playmateAuthId: String?,
) {
    val isPlaymate: Boolean
        get() = !playmateAuthId.isNullOrEmpty()
}
