package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

//存储权限 老版本 android 13以下
val sdcardPermissions = listOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
).toTypedArray()

//存储权限 android 13+
val mediaPermissions33 = listOf(
    "android.permission.READ_MEDIA_IMAGES",
    "android.permission.READ_MEDIA_VIDEO"
).toTypedArray()

//这里用于拿到rationale对象， 但是不一定是需要显示这个对话框的。 让之后的requestSdcardAccess中决定是否显示。
private var pendingSdcardRequest: GrantableRequest? = null
/**
 * Each slot is one top-level value shared by every OrderSuccessActivity, so a second request made
 * before the first result overwrites the first.
 */
private var pendingSdcardRequest33: GrantableRequest? = null

fun OrderSuccessActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        // Code 7 must match the code used by requestSdcardAccess33 and by
        // OrderSuccessSdcardRationale33.proceed().
        7 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // If the slot is null, a true result from verifyPermissions does nothing here.
                pendingSdcardRequest33?.grant()
            } else {
                onSdcardPermissionDenied33()
            }
            // The slot is cleared on both outcomes, so a later result cannot run a stale request
            // again.
            pendingSdcardRequest33 = null
        }

        // Code 6 must match the code used by requestSdcardAccess and by
        // OrderSuccessSdcardRationale.proceed().
        6 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingSdcardRequest?.grant()
            } else {
                onSdcardPermissionDenied()
            }
            pendingSdcardRequest = null
        }
    }
}


fun OrderSuccessActivity.requestSdcardAccess33(
    allowRationale: Boolean,
    forceRequest: Boolean,
    gamePkg: String,
    finishOnDeny: Boolean
) {
    if (PermissionUtils.hasSelfPermissions(this, *mediaPermissions33)) {
        requestSdcardPermission33(
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
    } else {
        // This is stored before any prompt appears, so the code 7 result handler can call grant() with
        // the original arguments.
        pendingSdcardRequest33 = OrderSuccessSdcardRationale33(
            this,
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
        //根据不同的场景来弹出rationale还是系统默认的权限弹窗
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *mediaPermissions33)) {
            pendingSdcardRequest33?.apply {
                showRationaleForSdcard33(this)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                mediaPermissions33,
                7
            )
        }
    }
}

//对于存储权限的检测与申请
fun OrderSuccessActivity.requestSdcardAccess(
    allowRationale: Boolean,
    forceRequest: Boolean,
    gamePkg: String,
    finishOnDeny: Boolean
) {
    if (PermissionUtils.hasSelfPermissions(this, *sdcardPermissions)) {
        requestSdcardPermission(
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
    } else {
        // This is stored before any prompt appears, so the code 6 result handler can call grant() with
        // the original arguments.
        pendingSdcardRequest = OrderSuccessSdcardRationale(
            this,
            allowRationale,
            forceRequest,
            gamePkg,
            finishOnDeny
        )
        //根据不同的场景来弹出rationale还是系统默认的权限弹窗
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *sdcardPermissions)) {
            pendingSdcardRequest?.apply {
                showRationaleForSdcard(this)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                sdcardPermissions,
                6
            )
        }
    }
}
