/*
 * Pending album request for DanaAccountOwnerAuthenticateActivity. It holds the activity weakly,
 * re-asks under code 3 for whatever set getAlbumPermissions() returns on proceed(), and opens
 * showAlbum at the saved position on grant().
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class DanaAccountPermissionRequest(
    target: DanaAccountOwnerAuthenticateActivity,
    private val position: Int,
) : GrantableRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, proceed and grant both return without doing
        // anything.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            getAlbumPermissions(),
            3,
        )
    }

    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.showAlbum(position)
    }

    override fun cancel() = Unit
}
