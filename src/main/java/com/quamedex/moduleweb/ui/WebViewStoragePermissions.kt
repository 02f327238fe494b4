/*
 * Gates the system WebView's APK download and file chooser in WebViewUrlActivity behind the
 * external-storage write permission. When the permission is held, the download and chooser run
 * directly. Otherwise the system is asked for it under this file's codes, and the activity must
 * pass the answer to onRequestPermissionsResult. A granted download runs through a callback saved
 * in a file-level slot, which is cleared after the answer. A granted chooser request reopens the
 * chooser. A refusal shows the never-ask-again or denied message, depending on the rationale flag.
 */
package com.quamedex.moduleweb.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 4 and 5 select the two branches in onRequestPermissionsResult below, and any other code
 * falls through with no effect.
 */
private const val REQUEST_DOWNLOAD_PERMISSION = 4

private const val REQUEST_FILE_CHOOSER_PERMISSION = 5

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
private fun getStoragePermissions(): Array<String> = storagePermissions

private val fileChooserPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Only one download can wait here at a time, and a newer request overwrites an earlier one that
 * has no result yet.
 */
private var pendingCallback: GrantableRequest? = null

/**
 * APK 下载前的存储权限申请。
 * 已授权则直接执行 [WebViewUrlActivity.downloadApkInSystemWebView]；未授权保存 [WebViewDownloadPermissionCallback]，
 * 结果在 [onRequestPermissionsResult] 中按 [REQUEST_DOWNLOAD_PERMISSION] 分支执行。
 */
fun downloadApkWithPermission(
    activity: WebViewUrlActivity,
    url: String,
    contentDisposition: String
) {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
        activity.downloadApkInSystemWebView(url, contentDisposition)
    } else {
        // The callback is saved before the system prompt appears, because the result branch reads
        // it back from this slot.
        pendingCallback = WebViewDownloadPermissionCallback(activity, url, contentDisposition)
        ActivityCompat.requestPermissions(
            activity,
            storagePermissions,
            REQUEST_DOWNLOAD_PERMISSION
        )
    }
}

/**
 * 处理 WebViewUrlActivity 的权限结果。
 */
fun onRequestPermissionsResult(
    activity: WebViewUrlActivity,
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_DOWNLOAD_PERMISSION -> {
            // The result counts as granted only if all entries in grantResults are granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCallback?.grant()
            } else {
                // A false rationale flag right after a denial means the prompt will not be shown
                // again, which selects the never-ask-again message.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermissions)) {
                    activity.showStoragePermissionNeverAskAgain()
                } else {
                    activity.showStoragePermissionDenied()
                }
            }
            // The slot is reset after both grant and denial, so the activity and URL are not held
            // for a result that will not come.
            pendingCallback = null
        }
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
 * 已授权则直接 [WebViewUrlActivity.openFileChooserInSystemWebView]，未授权则发起申请并在 [REQUEST_FILE_CHOOSER_PERMISSION] 回调里继续。
 */
fun openFileChooserWithPermission(activity: WebViewUrlActivity) {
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
private class WebViewDownloadPermissionCallback(
    target: WebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String
) : GrantableRequest {

    /**
     * The reference is weak so the pending callback does not keep a finished activity alive. If
     * the activity has been collected, grant and cancel do nothing.
     */
    private val activityRef = WeakReference(target)

    /**
     * Requests again under the download code, so the answer lands in the same result branch.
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
