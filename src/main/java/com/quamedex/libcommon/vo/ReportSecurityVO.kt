/*
 * Immutable report result with log id, intercept message, reason and status, all nullable.
 */
package com.quamedex.libcommon.vo

data class ReportSecurityVO(
    val deviceReportLogId: String?,
    val interceptMsg: String?,
    val interceptReason: String?,
    val reportStatus: Int?
)
