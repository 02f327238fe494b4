/*
 * Gates the album of DanaAccountOwnerAuthenticateActivity behind camera and media permissions.
 * Each request function opens the album at once when every permission in its set is already held;
 * otherwise it stores a callback in a file-level slot and asks the system under a fixed code. The
 * activity has to forward its permission results to handlePermissionResult, which maps code 3 or 4
 * back to the stored slot. It calls grant() on that callback only when every result is granted.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val albumPermissions: Array<String> = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

private val album33Permissions: Array<String> = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

/**
 * One slot per request code, shared by every instance of the activity; a later request overwrites
 * the earlier callback, so only the latest requestCode reaches grant().
 */
private var pendingAlbumCallback: GrantableRequest? = null
private var pendingAlbum33Callback: GrantableRequest? = null

fun getDanaAlbumPermissions(): Array<String> = albumPermissions

fun getDanaAlbum33Permissions(): Array<String> = album33Permissions

fun DanaAccountOwnerAuthenticateActivity.requestAlbum33(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *getDanaAlbum33Permissions())) {
        showAlbum33(requestCode)
    } else {
        pendingAlbum33Callback = DanaAlbum33Callback(this, requestCode)
        ActivityCompat.requestPermissions(this, getDanaAlbum33Permissions(), 4)
    }
}

fun DanaAccountOwnerAuthenticateActivity.requestAlbum(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *getDanaAlbumPermissions())) {
        showAlbum(requestCode)
    } else {
        pendingAlbumCallback = DanaAccountPermissionRequest(this, requestCode)
        ActivityCompat.requestPermissions(this, getDanaAlbumPermissions(), 3)
    }
}

/** A granted result opens the album the request under its code (3 legacy, 4 API 33) was waiting for. */
fun DanaAccountOwnerAuthenticateActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Any code other than 3 or 4 returns here, leaving both slots as they are.
    val request = when (requestCode) {
        3 -> pendingAlbumCallback
        4 -> pendingAlbum33Callback
        else -> return
    }
    // A single denied entry fails the check, and nothing further happens in this function.
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        request?.grant()
    }
}
