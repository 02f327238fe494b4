/*
 * Wraps hot key items in a nullable list that defaults to empty.
 */
package com.quamedex.entity

class SearchHotKeyBean(val items: List<HotKeyContent>? = ArrayList())
