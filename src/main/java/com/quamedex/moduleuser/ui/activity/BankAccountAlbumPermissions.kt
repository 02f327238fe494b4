/*
 * Extension functions on BankAccountOwnerAuthenticateActivity open the album at once when the
 * needed permission set is already held. Otherwise they store a pending GrantableRequest and ask
 * the system for that set under request code 1 (legacy) or 2 (API 33 media).
 * handlePermissionResult later picks the pending request by its code and grants it only when every
 * result is granted. The two pending fields are file-level, so every activity instance shares
 * them, and a result can only be handled after the matching request call has stored one.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

val legacyAlbumPermissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

val albumPermissions33 = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

/**
 * Only the most recent request of each kind is kept, because a new request call replaces the older
 * one.
 */
private var pendingAlbumRequest33: GrantableRequest? = null
private var pendingLegacyAlbumRequest: GrantableRequest? = null

fun BankAccountOwnerAuthenticateActivity.requestAlbum33(position: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *albumPermissions33)) {
        showAlbum33(position)
    } else {
        pendingAlbumRequest33 = BankAccountMediaPermissionRequest(this, position)
        ActivityCompat.requestPermissions(this, albumPermissions33, 2)
    }
}

fun BankAccountOwnerAuthenticateActivity.requestLegacyAlbum(position: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *legacyAlbumPermissions)) {
        showAlbum(position)
    } else {
        pendingLegacyAlbumRequest = BankAccountPermissionRequest(this, position)
        ActivityCompat.requestPermissions(this, legacyAlbumPermissions, 1)
    }
}

/** A granted result opens the album the request under its code (1 legacy, 2 API 33) was waiting for. */
fun BankAccountOwnerAuthenticateActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Results under any other request code return early, so only these two album requests are
    // handled here.
    val request = when (requestCode) {
        1 -> pendingLegacyAlbumRequest
        2 -> pendingAlbumRequest33
        else -> return
    }
    // verifyPermissions is false for an empty array, which a cancelled dialog can produce, and for
    // any denied entry; in both cases the album stays closed.
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        request?.grant()
    }
}
