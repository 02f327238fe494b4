/*
 * Wraps a mutable ArrayList of GooglePayEntity items so they can be passed around as one object.
 */
package com.quamedex.entity

import java.util.ArrayList

data class GooglePayList(
    val items: ArrayList<GooglePayEntity>,
)
