package com.quamedex.libbase.ui

/**
 * States of an APK download that ApkDownloadVM posts.
 */
sealed class DownloadState {
    object Pending : DownloadState()
    object Paused : DownloadState()
    data class Started(val url: String) : DownloadState()
    data class Progress(val percent: Int) : DownloadState()
    data class Succeeded(val url: String, val localPath: String) : DownloadState()
    data class Failed(val url: String) : DownloadState()
}
