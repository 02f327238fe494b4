package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the activity weakly so the stored callback cannot keep it alive. proceed() re-requests with code
 * 4, matching requestAlbum33.
 */
internal class DanaAlbum33Callback(
    target: DanaAccountOwnerAuthenticateActivity,
    private val requestCode: Int
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getDanaAlbum33Permissions(), 4)
    }

    override fun grant() {
        val target = targetRef.get() ?: return
        target.showAlbum33(requestCode)
    }

    override fun cancel() = Unit
}
