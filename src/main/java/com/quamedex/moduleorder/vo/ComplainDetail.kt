/*
 * Holds one complaint content option with its config id, name and parent id.
 */
package com.quamedex.moduleorder.vo

data class ComplainDetail(val contentConfigId: String, val contentName: String, val parentId: String)
