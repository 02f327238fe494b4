/*
 * Wraps the list of complaint content options in one object.
 */
package com.quamedex.moduleorder.vo

data class ComplantListVO(val list: List<ComplainDetail>)
