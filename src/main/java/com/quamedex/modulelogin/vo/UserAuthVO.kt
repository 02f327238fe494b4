/*
 * Wraps a nullable session token in a Serializable holder; the token is null by default.
 */
package com.quamedex.modulelogin.vo

import java.io.Serializable

data class UserAuthVO(var token: String? = null) : Serializable
