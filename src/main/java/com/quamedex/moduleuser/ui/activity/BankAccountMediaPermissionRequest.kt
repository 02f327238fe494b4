/*
 * Pending request for the API 33 media permission set. It holds the activity weakly, re-asks under
 * code 2 on proceed(), and opens showAlbum33 at the saved position on grant().
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class BankAccountMediaPermissionRequest(
    target: BankAccountOwnerAuthenticateActivity,
    private val position: Int,
) : GrantableRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, proceed and grant both return without doing
        // anything.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, albumPermissions33, 2)
    }

    override fun grant() {
        val activity = activityRef.get() ?: return
        activity.showAlbum33(position)
    }

    override fun cancel() = Unit
}
