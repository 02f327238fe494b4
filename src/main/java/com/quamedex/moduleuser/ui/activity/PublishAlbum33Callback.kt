package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the activity weakly so the stored callback cannot keep it alive. proceed() re-requests with code
 * 6, and grant() opens the album with the original requestCode.
 */
internal class PublishAlbum33Callback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getAlbum33Permissions(), 6)
    }

    override fun grant() {
        val target = targetRef.get() ?: return
        target.showAlbum33(requestCode)
    }

    override fun cancel() = Unit
}
