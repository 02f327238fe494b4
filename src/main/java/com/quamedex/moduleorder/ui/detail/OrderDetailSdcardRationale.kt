/*
 * Holds an OrderDetailActivity storage-permission request so it can be resumed later. proceed
 * starts the system request, grant reruns requestSdcardPermission with the same four arguments,
 * and cancel reports the denial.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限 (Android 13以下) 的[GrantableRequest]实现类。
 */
internal class OrderDetailSdcardRationale(
    target: OrderDetailActivity,
    private val allowRationale: Boolean,
    private val forceRequest: Boolean,
    private val gamePkg: String,
    private val finishOnDeny: Boolean
) : GrantableRequest {

    /**
     * Weak so a pending request does not keep the activity alive; once the reference is cleared,
     * all three methods do nothing.
     */
    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                storagePermissions,
                PREQUEST_CODE_LEGACY_SDCARD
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
