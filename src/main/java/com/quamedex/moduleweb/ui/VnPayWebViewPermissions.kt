/*
 * Gates the web page's APK download and file chooser behind the write-storage permission. Each
 * entry point runs its action at once if the permission is held; otherwise it requests the
 * permission under its own request code. handlePermissionResult dispatches the result on that
 * code. Only the download needs extra data, so its URL and content disposition wait in a
 * file-level pending callback until the result arrives.
 */
package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val WEB_DOWNLOAD_REQUEST_CODE = 2
internal const val WEB_FILE_CHOOSER_REQUEST_CODE = 3

private val writeStoragePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
)
private val fileChooserPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
/**
 * Held at file level, so it outlives any single activity. The callback therefore keeps only a weak
 * reference to the activity.
 */
private var pendingPermissionCallback: GrantableRequest? = null

fun getWriteStoragePermissions(): Array<String> = writeStoragePermissions

fun VnPayWebViewUrlActivity.downloadApkWithPermission(
    url: String,
    contentDisposition: String,
) {
    if (PermissionUtils.hasSelfPermissions(this, *writeStoragePermissions)) {
        downloadApkInSystemWebView(url, contentDisposition)
        return
    }
    pendingPermissionCallback = WebDownloadPermissionCallback(
        this,
        url,
        contentDisposition,
    )
    ActivityCompat.requestPermissions(
        this,
        writeStoragePermissions,
        WEB_DOWNLOAD_REQUEST_CODE
    )
}

fun VnPayWebViewUrlActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    when (requestCode) {
        WEB_DOWNLOAD_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingPermissionCallback?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *writeStoragePermissions)) {
                showStoragePermissionNeverAskAgain()
            } else {
                showStoragePermissionDenied()
            }
            // Cleared whatever the outcome, so a later result cannot replay an old download.
            pendingPermissionCallback = null
        }

        WEB_FILE_CHOOSER_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openFileChooserInSystemWebView()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *fileChooserPermissions)) {
                showStoragePermissionNeverAskAgain()
            } else {
                showStoragePermissionDenied()
            }
        }
    }
}

fun VnPayWebViewUrlActivity.openFileChooserWithPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *fileChooserPermissions)) {
        openFileChooserInSystemWebView()
        return
    }
    ActivityCompat.requestPermissions(
        this,
        fileChooserPermissions,
        WEB_FILE_CHOOSER_REQUEST_CODE
    )
}
