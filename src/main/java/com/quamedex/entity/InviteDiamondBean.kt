/*
 * Carries an integer enabled status, a landing page URL and a title.
 */
package com.quamedex.entity

data class InviteDiamondBean(
    val enabledStatus: Int,
    val inviteLandingPageUrl: String,
    val title: String
)
