/*
 * Holds one report flag that may be null, so readers must handle null.
 */
package com.quamedex.entity

data class AFReportFlag(
    val reportFlag: Int?
)
