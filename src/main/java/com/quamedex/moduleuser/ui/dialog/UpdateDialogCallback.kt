/*
 * Routes the storage-permission flow back to an AppUpdateDialog: a retry asks again, a grant
 * starts the update download, and a cancel closes the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import com.quamedex.entity.CheckUpdateBean
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限申请的回调
 */
internal class UpdateDialogCallback(
    target: AppUpdateDialog,
    private val appVersionVO: CheckUpdateBean,
) : GrantableRequest {

    /**
     * Weak so a pending callback does not keep the dialog alive; each method returns silently once
     * the dialog is gone.
     */
    private val dialogRef = WeakReference(target)

    /**
     * 重新请求存储权限
     */
    override fun proceed() {
        val dialog: AppUpdateDialog? = dialogRef.get()
        dialog ?: return
        // Uses request code 0, the only code onPermissionResult handles.
        dialog.requestPermissions(UpdatePermissionHelper.getStoragePermissions(), 0)
    }

    /**
     * 权限已授予，开始下载
     */
    override fun grant() {
        val dialog: AppUpdateDialog? = dialogRef.get()
        dialog ?: return
        dialog.startDownload(appVersionVO)
    }

    override fun cancel() {
        val dialog: AppUpdateDialog? = dialogRef.get()
        dialog ?: return
        dialog.closeDialog()
    }

}
