/*
 * Wraps a mutable list of games as security configuration items.
 */
package com.quamedex.entity

data class SecurityConfigBean(val items: ArrayList<Game>)
