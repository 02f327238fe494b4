/*
 * Gates the system WebView's APK download and file chooser in ChargeWebViewUrlActivity behind the
 * external-storage write permission. Each entry point acts at once when the permission is held,
 * and otherwise asks the system with its own request code. The activity must pass the system's
 * answer to onRequestPermissionsResult, which routes on that code. Only the download path saves
 * its arguments, in a file-level callback that the result handler runs and then clears, while the
 * chooser path just reopens the chooser. A refusal shows either the never-ask-again message or the
 * plain denied message.
 */
package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 0 and 1 must differ because onRequestPermissionsResult tells the two flows apart only by
 * code, and it ignores any other code.
 */
private const val REQUEST_DOWNLOAD_PERMISSION = 0

private const val REQUEST_FILE_CHOOSER_PERMISSION = 1

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
private fun getStoragePermissions(): Array<String> = storagePermissions

private val fileChooserPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * This file-level slot holds one pending download at a time, so a second request before the first
 * result replaces the saved URL.
 */
private var pendingCallback: GrantableRequest? = null

/**
 * APK 下载前的存储权限申请。
 * 已授权则直接执行 [ChargeWebViewUrlActivity.downloadApkInSystemWebView]；未授权保存 [ChargeWebViewDownloadPermissionCallback]，
 * 结果在 [onRequestPermissionsResult] 中按 [REQUEST_DOWNLOAD_PERMISSION] 分支执行。
 */
fun downloadApkWithPermission(
    activity: ChargeWebViewUrlActivity,
    url: String,
    contentDisposition: String
) {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
        activity.downloadApkInSystemWebView(url, contentDisposition)
    } else {
        // The callback is stored before the request so that it is already in place when the result
        // arrives.
        pendingCallback = ChargeWebViewDownloadPermissionCallback(activity, url, contentDisposition)
        ActivityCompat.requestPermissions(
            activity,
            storagePermissions,
            REQUEST_DOWNLOAD_PERMISSION
        )
    }
}

/**
 * 处理 ChargeWebViewUrlActivity 的权限结果。
 */
fun onRequestPermissionsResult(
    activity: ChargeWebViewUrlActivity,
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_DOWNLOAD_PERMISSION -> {
            // The download goes ahead only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.grant()
            } else {
                // After a refusal, a false rationale flag means the system will no longer show the
                // prompt, so the never-ask-again message is chosen instead of the plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermissions)) {
                    activity.showStoragePermissionNeverAskAgain()
                } else {
                    activity.showStoragePermissionDenied()
                }
            }
            // The slot is cleared on both outcomes, so a later result cannot rerun an old
            // download.
            pendingCallback = null
        }
        // Nothing is saved for the chooser, so a grant simply reopens it on the given activity.
        REQUEST_FILE_CHOOSER_PERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.openFileChooserInSystemWebView()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *fileChooserPermissions)) {
                    activity.showStoragePermissionNeverAskAgain()
                } else {
                    activity.showStoragePermissionDenied()
                }
            }
        }
    }
}

/**
 * 文件选择前的存储权限申请。
 * 已授权则直接 [ChargeWebViewUrlActivity.openFileChooserInSystemWebView]，未授权则发起申请并在 [REQUEST_FILE_CHOOSER_PERMISSION] 回调里继续。
 */
fun openFileChooserWithPermission(activity: ChargeWebViewUrlActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *fileChooserPermissions)) {
        activity.openFileChooserInSystemWebView()
    } else {
        ActivityCompat.requestPermissions(
            activity,
            fileChooserPermissions,
            REQUEST_FILE_CHOOSER_PERMISSION
        )
    }
}

/**
 * 文件下载用 Permission 回调，弱引用持有 Activity。
 * 授权后执行下载，取消时展示权限被拒提示。
 */
private class ChargeWebViewDownloadPermissionCallback(
    target: ChargeWebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String
) : GrantableRequest {

    /**
     * The reference is weak so holding this callback cannot leak the activity. Once the activity
     * is gone, grant skips the download and cancel shows nothing.
     */
    private val activityRef = WeakReference(target)

    /**
     * The request reuses the download code, so its result goes back to the same branch as the
     * first request.
     */
    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_DOWNLOAD_PERMISSION)
    }

    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.downloadApkInSystemWebView(url, contentDisposition)
    }

    override fun cancel() {
        activityRef.get()?.showStoragePermissionDenied()
    }
}
