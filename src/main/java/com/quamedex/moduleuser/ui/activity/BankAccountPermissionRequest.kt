/*
 * Pending request for the legacy camera and storage permission set. It holds the activity weakly,
 * re-asks under code 1 on proceed(), and opens showAlbum at the saved position on grant().
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class BankAccountPermissionRequest(
    target: BankAccountOwnerAuthenticateActivity,
    private val position: Int,
) : GrantableRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, proceed and grant both return without doing
        // anything.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, legacyAlbumPermissions, 1)
    }

    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.showAlbum(position)
    }

    override fun cancel() = Unit
}
