/*
 * Describes a zone tied to its parent through parent_id; isSelected is mutable, starts false, and
 * counts in equality.
 */
package com.quamedex.moduleuser.vo

data class Zone(
	val gameid: String,
	val id: String,
	val parent_id: String,
	val zonename: String,
	var isSelected:Boolean = false
)
