/*
 * Android 13+ storage request for OrderSuccessActivity, stored in pendingSdcardRequest33 by
 * requestSdcardAccess33 and passed to showRationaleForSdcard33; each method reaches the activity
 * only through a weak reference.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限 (Android 13+) 的 [GrantableRequest] 实现。
 */
internal class OrderSuccessSdcardRationale33(
    target: OrderSuccessActivity,
    private val allowRationale: Boolean,
    private val forceRequest: Boolean,
    private val gamePkg: String,
    private val finishOnDeny: Boolean
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    /**
     * Uses code 7 so the result lands in the branch that calls pendingSdcardRequest33.grant() or
     * onSdcardPermissionDenied33().
     */
    override fun proceed() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                mediaPermissions33,
                7
            )
        }
    }

    override fun grant() {
        targetRef.get()?.requestSdcardPermission33(
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
    }

    override fun cancel() = targetRef.get()?.onSdcardPermissionDenied33() ?: Unit
}
