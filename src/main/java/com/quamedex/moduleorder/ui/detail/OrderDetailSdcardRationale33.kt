/*
 * Android 13+ counterpart of OrderDetailSdcardRationale: proceed requests mediaPermissions under
 * PREQUEST_CODE_MEDIA_SDCARD, grant reruns requestSdcardPermission33 with the stored arguments,
 * and cancel calls onSdcardPermissionDenied33.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 存储权限 (Android 13+) 的 [GrantableRequest] 实现。
 */
internal class OrderDetailSdcardRationale33(
    target: OrderDetailActivity,
    private val allowRationale: Boolean,
    private val forceRequest: Boolean,
    private val gamePkg: String,
    private val finishOnDeny: Boolean
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                mediaPermissions,
                PREQUEST_CODE_MEDIA_SDCARD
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

    /**
     * The Elvis to Unit keeps the return type Unit when the activity has been collected, so cancel
     * is then a no-op.
     */
    override fun cancel() = targetRef.get()?.onSdcardPermissionDenied33() ?: Unit
}
