package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import q8.a_2
import q8.c_2

/**
 * handlePermissionResult dispatches on these values, so they must stay distinct.
 */
internal const val WEB_DOWNLOAD_REQUEST_CODE = 2
internal const val WEB_FILE_CHOOSER_REQUEST_CODE = 3

private val writeStoragePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
)
private val fileChooserPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
/**
 * Only one download can wait for permission, and a later request replaces the earlier one.
 */
private var pendingPermissionCallback: a_2? = null

fun getWriteStoragePermissions(): Array<String> = writeStoragePermissions

fun VnPayWebViewUrlActivity.downloadApkWithPermission(
    url: String,
    contentDisposition: String,
) {
    if (c_2.b(this, *writeStoragePermissions)) {
        downloadApkInSystemWebView(url, contentDisposition)
        return
    }
    // Stored before requesting so the result handler can resume this download.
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
    // Any other request code is ignored.
    when (requestCode) {
        WEB_DOWNLOAD_REQUEST_CODE -> {
            if (c_2.e(*grantResults)) {
                pendingPermissionCallback?.b()
            } else if (!c_2.d(this, *writeStoragePermissions)) {
                showStoragePermissionNeverAskAgain()
            } else {
                showStoragePermissionDenied()
            }
            // Cleared on every outcome so a later result cannot replay an old URL.
            pendingPermissionCallback = null
        }

        // No callback is kept for this code, and a grant opens the file chooser directly.
        WEB_FILE_CHOOSER_REQUEST_CODE -> {
            if (c_2.e(*grantResults)) {
                openFileChooserInSystemWebView()
            } else if (!c_2.d(this, *fileChooserPermissions)) {
                showStoragePermissionNeverAskAgain()
            } else {
                showStoragePermissionDenied()
            }
        }
    }
}

fun VnPayWebViewUrlActivity.openFileChooserWithPermission() {
    if (c_2.b(this, *fileChooserPermissions)) {
        openFileChooserInSystemWebView()
        return
    }
    ActivityCompat.requestPermissions(
        this,
        fileChooserPermissions,
        WEB_FILE_CHOOSER_REQUEST_CODE
    )
}
