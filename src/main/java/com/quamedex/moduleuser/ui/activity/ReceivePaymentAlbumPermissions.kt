/*
 * Album permission helpers for ReceivePaymentModifyActivity. Each open call shows the album at
 * once if its permission set is held, and otherwise asks for that set under code 9 (legacy) or 10
 * (API 33 media). No pending request object is stored. Instead, handlePermissionResult maps the
 * request code straight back to the matching showAlbum variant.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val paymentLegacyAlbumPermissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

private val paymentAlbumPermissions33 = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

fun ReceivePaymentModifyActivity.openAlbum33() {
    if (PermissionUtils.hasSelfPermissions(this, *paymentAlbumPermissions33)) {
        showAlbum33()
    } else {
        ActivityCompat.requestPermissions(this, paymentAlbumPermissions33, 10)
    }
}

fun ReceivePaymentModifyActivity.openAlbum() {
    if (PermissionUtils.hasSelfPermissions(this, *paymentLegacyAlbumPermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, paymentLegacyAlbumPermissions, 9)
    }
}

/** A granted result of either album request (9 legacy, 10 API 33) opens the album. */
fun ReceivePaymentModifyActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code, an empty result array or any denial falls through without opening
    // anything.
    if ((requestCode == 9 || requestCode == 10) && PermissionUtils.verifyPermissions(*grantResults)) {
        if (requestCode == 10) showAlbum33() else showAlbum()
    }
}
