/*
 * Pre-13 storage request for OrderSuccessActivity, stored in pendingSdcardRequest and shown
 * through showRationaleForSdcard. proceed asks for sdcardPermissions, grant reruns
 * requestSdcardPermission, and cancel calls onSdcardPermissionDenied.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限 (Android 13以下) 的[GrantableRequest]实现类。
 */
internal class OrderSuccessSdcardRationale(
    target: OrderSuccessActivity,
    private val allowRationale: Boolean,
    private val forceRequest: Boolean,
    private val gamePkg: String,
    private val finishOnDeny: Boolean
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    /**
     * Code 6 must match the branch in OrderSuccessActivity.onRequestPermissionsResult, which calls
     * grant() on success and then clears pendingSdcardRequest.
     */
    override fun proceed() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                sdcardPermissions,
                6
            )
        }
    }

    override fun grant() {
        targetRef.get()?.requestSdcardPermission(
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
    }

    override fun cancel() = targetRef.get()?.onSdcardPermissionDenied() ?: Unit
}
