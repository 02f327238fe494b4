/*
 * Carries four nullable upload fields: domain, token, CDN URL and file name.
 */
package com.quamedex.modulecommonex.vo

data class QiNiuUploadVO(
    val domain: String?,
    val token: String?,
    val cdnurl: String?,
    val filename: String?
)
