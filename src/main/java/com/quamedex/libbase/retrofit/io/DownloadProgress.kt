package com.quamedex.libbase.retrofit.io

/**
 * What a download callback receives: the percent done, and the file's path once it is complete.
 */
data class DownloadProgress(val percent: Int, val path: String? = null)

/**
 * Why a download failed.
 */
data class DownloadError(val message: String)
