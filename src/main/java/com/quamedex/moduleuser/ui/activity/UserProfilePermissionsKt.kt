/*
 * Asks for album permissions for UserProfileActivity on two paths: the legacy set under code 11
 * and a camera plus READ_MEDIA_IMAGES set under code 12. Nothing is stored between the request and
 * the result. handlePermissionResult decides purely from the code and the grant results which
 * album to show or which denial handler to call.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val mediaAlbumPermissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES
)

fun UserProfileActivity.requestAlbumPermissions() {
    if (PermissionUtils.hasSelfPermissions(this, *legacyAlbumPermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, legacyAlbumPermissions, 11)
    }
}

fun UserProfileActivity.requestAlbum33Permissions() {
    if (PermissionUtils.hasSelfPermissions(this, *mediaAlbumPermissions)) {
        showAlbum33()
    } else {
        ActivityCompat.requestPermissions(this, mediaAlbumPermissions, 12)
    }
}

fun UserProfileActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Granted opens the album. A denial where the system no longer offers a rationale, as after
    // "don't ask again", goes to the never-ask handler. Any other denial goes to the plain denied
    // handler.
    when (requestCode) {
        11 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *legacyAlbumPermissions)) {
                onCameraNeverAskAgain()
            } else {
                onCameraDenied()
            }
        }

        12 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum33()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *mediaAlbumPermissions)) {
                onCameraNeverAskAgain33()
            } else {
                onCameraDenied33()
            }
        }
    }
}
