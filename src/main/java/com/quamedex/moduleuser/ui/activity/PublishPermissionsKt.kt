/*
 * Gates PublishAccountActivity2's album and video pickers behind camera and storage or media
 * permissions, using four independent request paths with codes 5 to 8. Each request function opens
 * its picker directly when its whole permission set is held. Otherwise it records a callback in
 * the matching file-level slot and asks the system under that path's code. The activity must pass
 * its results to handlePermissionResult. There the code selects the slot, and grant() reopens the
 * picker with the requestCode captured when the request was made.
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
 * Same entries as albumPermissions, but a separate array, so the video paths can change without
 * affecting the album paths.
 */
private val videoPermissions: Array<String> = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

private val video33Permissions: Array<String> = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

/**
 * Each slot holds the latest pending request for its code and is shared by every activity
 * instance; a repeated request replaces the earlier callback.
 */
private var pendingAlbumCallback: GrantableRequest? = null
private var pendingAlbum33Callback: GrantableRequest? = null
private var pendingVideoCallback: GrantableRequest? = null
private var pendingVideo33Callback: GrantableRequest? = null

fun getAlbumPermissions(): Array<String> = albumPermissions

fun getAlbum33Permissions(): Array<String> = album33Permissions

fun getVideoPermissions(): Array<String> = videoPermissions

fun getVideo33Permissions(): Array<String> = video33Permissions

fun PublishAccountActivity2.requestAlbum33(requestCode: Int) {
    // Reads the private array directly; getAlbum33Permissions returns the same array, which the
    // callback uses on proceed(), so both ask for an identical set.
    if (PermissionUtils.hasSelfPermissions(this, *album33Permissions)) {
        showAlbum33(requestCode)
    } else {
        pendingAlbum33Callback = PublishAlbum33Callback(this, requestCode)
        ActivityCompat.requestPermissions(this, album33Permissions, 6)
    }
}

fun PublishAccountActivity2.requestAlbum(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *albumPermissions)) {
        showAlbum(requestCode)
    } else {
        pendingAlbumCallback = PublishAlbumCallback(this, requestCode)
        ActivityCompat.requestPermissions(this, albumPermissions, 5)
    }
}

fun PublishAccountActivity2.requestVideo33(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *video33Permissions)) {
        showVideo33(requestCode)
    } else {
        pendingVideo33Callback = PublishVideo33Callback(this, requestCode)
        ActivityCompat.requestPermissions(this, video33Permissions, 8)
    }
}

fun PublishAccountActivity2.requestVideo(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *videoPermissions)) {
        showVideo(requestCode)
    } else {
        pendingVideoCallback = PublishVideoCallback(this, requestCode)
        ActivityCompat.requestPermissions(this, videoPermissions, 7)
    }
}

/** A granted result opens the picker the request under its code (5 to 8 above) was waiting for. */
fun PublishAccountActivity2.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // For example, a result for code 7 picks pendingVideoCallback, and a granted result ends in
    // showVideo with the stored requestCode. Codes outside 5 to 8 return without action.
    val request = when (requestCode) {
        5 -> pendingAlbumCallback
        6 -> pendingAlbum33Callback
        7 -> pendingVideoCallback
        8 -> pendingVideo33Callback
        else -> return
    }
    // Every entry in grantResults must be granted; on any denial the slot is neither used nor
    // cleared here.
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        request?.grant()
    }
}
