/*
 * Remembers a pending web download's URL and content disposition while the storage permission is
 * requested. It then acts on the activity when the request is granted, retried or cancelled.
 */
package com.quamedex.moduleweb.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class WebDownloadPermissionCallback(
    target: VnPayWebViewUrlActivity,
    url: String,
    contentDisposition: String,
) : GrantableRequest {
    private val targetUrl = url
    private val downloadContentDisposition = contentDisposition
    /**
     * Weak so the file-level pending callback does not keep a finished activity alive. Each method
     * does nothing once the activity is gone.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            getWriteStoragePermissions(),
            WEB_DOWNLOAD_REQUEST_CODE
        )
    }

    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.downloadApkInSystemWebView(targetUrl, downloadContentDisposition)
    }

    override fun cancel() {
        val activity = activityRef.get() ?: return
        activity.showStoragePermissionDenied()
    }
}
