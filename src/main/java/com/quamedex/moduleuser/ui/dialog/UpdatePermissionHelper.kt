/*
 * Gates the update download on write-storage permission for AppUpdateDialog.
 * requestStoragePermission downloads at once if the permission is already held; otherwise it
 * stores an UpdateDialogCallback and asks with code 0. The dialog must pass its permission result
 * to onPermissionResult, which fires the stored grant or closes the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import android.Manifest
import com.quamedex.entity.CheckUpdateBean
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * 下载更新前的存储权限申请逻辑
 */
internal object UpdatePermissionHelper {

    /**
     * 存储权限
     */
    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 权限申请的回调
     */
    private var pendingCallback: GrantableRequest? = null

    @JvmStatic
    fun getStoragePermissions() = storagePermissions

    @JvmStatic
    fun AppUpdateDialog.requestStoragePermission(appVersionVO: CheckUpdateBean) {
        // 是否已经有存储权限
        if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions)) {
            startDownload(appVersionVO)
        } else {
            // One shared slot, so a newer request replaces any callback still waiting.
            pendingCallback = UpdateDialogCallback(this, appVersionVO)
            requestPermissions(storagePermissions, 0)
        }
    }

    /**
     * 对权限申请结果进行处理
     */
    @JvmStatic
    fun AppUpdateDialog.onPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != 0) return
        // 是否同意所有权限
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingCallback?.grant()
        } else {
            closeDialog()
        }
        // Cleared after every code-0 result so a later result cannot reuse the callback.
        pendingCallback = null
    }

}
