/*
 * Wraps a nullable list of SocialGroup records; null and empty are distinct.
 */
package com.quamedex.entity

data class SocialGroupBean(
    val socialGroupList: List<SocialGroup>?,
)
