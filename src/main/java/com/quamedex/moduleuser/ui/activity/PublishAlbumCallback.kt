package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the activity weakly and returns early once it is collected. proceed() re-requests with code 5,
 * matching requestAlbum.
 */
internal class PublishAlbumCallback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getAlbumPermissions(), 5)
    }

    override fun grant() {
        val target = targetRef.get() ?: return
        target.showAlbum(requestCode)
    }

    override fun cancel() = Unit
}
