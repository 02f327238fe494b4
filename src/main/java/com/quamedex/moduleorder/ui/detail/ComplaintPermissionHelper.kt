/*
 * Checks and requests camera and album permissions for OrderComplaintActivity, then sends the
 * system result back to it. requestAlbumPermission33 and requestAlbumPermission each check their
 * permission array. If every permission is held, they open the album at once; otherwise they start
 * a system request tagged ALBUM_MEDIA or CAMERA_STORAGE. onRequestPermissionsResult must be called
 * from the activity's own result callback. It matches the request code and either opens the album
 * or calls one of the activity's denied handlers.
 */
package com.quamedex.moduleorder.ui.detail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

//拍照权限
private val cameraMediaPermissions = listOf(
    "android.permission.CAMERA",
    "android.permission.READ_MEDIA_IMAGES",
    "android.permission.READ_MEDIA_VIDEO"
).toTypedArray()

//存储权限 android 13
private val cameraMediaPermissions33 = listOf(
    "android.permission.CAMERA",
    "android.permission.READ_MEDIA_IMAGES",
    "android.permission.READ_MEDIA_VIDEO"
).toTypedArray()

//拍照权限writer、reader
private val cameraStoragePermissions = listOf(
    "android.permission.CAMERA",
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE",
).toTypedArray()

/**
 * Checked and requested by requestAlbumPermission33; it holds the same three permissions as the
 * two media arrays above.
 */
private val albumPermissions33 = listOf(
    "android.permission.CAMERA",
    "android.permission.READ_MEDIA_IMAGES",
    "android.permission.READ_MEDIA_VIDEO"
).toTypedArray()

/**
 * Request codes passed to ActivityCompat.requestPermissions and matched in
 * onRequestPermissionsResult, so each value must stay distinct.
 */
private const val CAMERA_MEDIA = 0
private const val CAMERA_MEDIA33 = 1
private const val CAMERA_STORAGE = 2
private const val ALBUM_MEDIA = 3

/**
 * verifyPermissions is true only when every entry in grantResults is granted; any code not listed
 * falls to the empty else branch.
 */
fun OrderComplaintActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        CAMERA_MEDIA33 -> {
            if (!PermissionUtils.verifyPermissions(*grantResults)) {
                onCameraNeverAskAgain33()
                return
            }
        }
        CAMERA_MEDIA -> {
            if (!PermissionUtils.verifyPermissions(*grantResults)) {
                onCameraDenied33()
                return
            }
        }
        // When verifyPermissions is false, shouldShowRequestPermissionRationale on the same
        // permissions chooses between the never-ask-again path and the plain denied path.
        CAMERA_STORAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum()
                return
            }
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraStoragePermissions)) {
                onCameraNeverAskAgain()
            } else {
                onCameraDenied()
            }
        }
        // A denied ALBUM_MEDIA result has no branch, so no denial handler runs.
        ALBUM_MEDIA -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            showAlbum33()
            return
        }
        else -> {
        }
    }
}

fun OrderComplaintActivity.requestAlbumPermission33() {
    // When hasSelfPermissions returns true, the album opens at once and no dialog is shown; otherwise the
    // result comes back under ALBUM_MEDIA.
    if (PermissionUtils.hasSelfPermissions(this, *albumPermissions33)) {
        showAlbum33()
    } else {
        ActivityCompat.requestPermissions(this, albumPermissions33, ALBUM_MEDIA)
    }
}


/**
 * The pre-13 path uses the storage array, and a missing permission leads to a CAMERA_STORAGE
 * request.
 */
fun OrderComplaintActivity.requestAlbumPermission() {
    if (PermissionUtils.hasSelfPermissions(this, * cameraStoragePermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, cameraStoragePermissions, CAMERA_STORAGE)
    }
}
