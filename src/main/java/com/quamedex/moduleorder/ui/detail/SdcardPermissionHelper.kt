/*
 * Runs the storage permission request for the order-detail screen in two variants. The legacy
 * variant asks for read/write external storage under code 4, and the media variant asks for
 * images/video under code 5. Each request function goes straight to the granted path when the
 * permissions are already held. Otherwise it stores a pending GrantableRequest in a file-level
 * field, then shows a rationale or asks the system. onRequestPermissionsResult must receive the
 * system result: it grants the stored request or calls the matching denied handler, then clears
 * the field.
 */
package com.quamedex.moduleorder.ui.detail

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

val storagePermissions: Array<String> = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)
val mediaPermissions: Array<String> = arrayOf(
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)

/**
 * These two codes must stay distinct, because onRequestPermissionsResult tells the variants apart
 * only by them.
 */
internal const val PREQUEST_CODE_LEGACY_SDCARD: Int = 4
internal const val PREQUEST_CODE_MEDIA_SDCARD: Int = 5

/**
 * File-level fields, shared by every OrderDetailActivity instance. Each one holds its activity as
 * target until a result clears it.
 */
private var legacyRequest: GrantableRequest? = null
private var mediaRequest33: GrantableRequest? = null

/**
 * Any request code other than 4 or 5 is ignored, so results from other requests pass through
 * untouched.
 */
internal fun OrderDetailActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    when (requestCode) {
        PREQUEST_CODE_LEGACY_SDCARD -> {
            // SD 卡的处理
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // When no request is stored, grant() is skipped even though the permissions were
                // given.
                legacyRequest?.grant()
            } else {
                onSdcardPermissionDenied()
            }
            // Cleared after either outcome so a later result cannot grant this request a second
            // time.
            legacyRequest = null
        }

        PREQUEST_CODE_MEDIA_SDCARD -> {
            //SD卡的处理
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                mediaRequest33?.grant()
            } else {
                onSdcardPermissionDenied33()
            }
            mediaRequest33 = null
        }
    }
}


/**
 * Parameters map as follows: showAgain becomes allowRationale, showRationale becomes forceRequest,
 * and cancelFinish becomes finishOnDeny. The same mapping is passed straight to
 * requestSdcardPermission33 when access is already held.
 */
internal fun OrderDetailActivity.requestSdcardAccess33(
    showAgain: Boolean,
    showRationale: Boolean,
    gamePkg: String,
    cancelFinish: Boolean,
) {
    if (PermissionUtils.hasSelfPermissions(this, *mediaPermissions)) {
        requestSdcardPermission33(showAgain, showRationale, gamePkg, cancelFinish)
    } else {
        mediaRequest33 = OrderDetailSdcardRationale33(
            target = this,
            allowRationale = showAgain,
            forceRequest = showRationale,
            gamePkg = gamePkg,
            finishOnDeny = cancelFinish
        )

        // True when the user has declined before without blocking further prompts. In that case
        // the stored request goes to the rationale dialog instead of the system prompt.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *mediaPermissions)) {
            mediaRequest33?.let { showRationaleForSdcard33(it) }
        } else {
            ActivityCompat.requestPermissions(
                this,
                /* permissions = */ mediaPermissions,
                /* requestCode = */ PREQUEST_CODE_MEDIA_SDCARD,
            )
        }
    }
}

/**
 * Same flow as requestSdcardAccess33, using the legacy permission pair, legacyRequest and code 4.
 */
internal fun OrderDetailActivity.requestSdcardAccess(
    showAgain: Boolean,
    showRationale: Boolean,
    gamePkg: String,
    cancelFinish: Boolean,
) {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        requestSdcardPermission(showAgain, showRationale, gamePkg, cancelFinish)
    } else {
        legacyRequest = OrderDetailSdcardRationale(
            target = this,
            allowRationale = showAgain,
            forceRequest = showRationale,
            gamePkg = gamePkg,
            finishOnDeny = cancelFinish
        )

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            legacyRequest?.let { showRationaleForSdcard(it) }
        } else {
            ActivityCompat.requestPermissions(
                this,
                /* permissions = */ storagePermissions,
                /* requestCode = */ PREQUEST_CODE_LEGACY_SDCARD,
            )
        }
    }
}
