/*
 * Builder-style holder for download callbacks. Because the setters are private, each block is
 * registered through the function of the same name, and registering again replaces the earlier
 * block. Any callback that was never registered stays null, so code that invokes a property must
 * handle null.
 */
package com.quamedex.libbase.retrofit.io

/**
 * 下载文件的回调。
 */
class DownloadCallbacks {

    /**
     * 开始下载回调。
     */
    var onStart: (() -> Unit)? = null
        private set

    /**
     * 下载完成回调。
     */
    var onFinish: (() -> Unit)? = null
        private set

    /**
     * 下载成功回调。
     */
    var onSuccess: (DownloadProgress.() -> Unit)? = null
        private set

    /**
     * 失败回调。
     */
    var onFailure: (DownloadError.() -> Unit)? = null
        private set

    /**
     * 下载进度。
     */
    var onProgress: (DownloadProgress.() -> Unit)? = null
        private set

    fun onStart(block: () -> Unit) {
        onStart = block
    }

    fun onFinish(block: () -> Unit) {
        onFinish = block
    }

    fun onSuccess(block: DownloadProgress.() -> Unit) {
        onSuccess = block
    }

    fun onFailure(block: DownloadError.() -> Unit) {
        onFailure = block
    }

    fun onProgress(block: DownloadProgress.() -> Unit) {
        onProgress = block
    }

}
