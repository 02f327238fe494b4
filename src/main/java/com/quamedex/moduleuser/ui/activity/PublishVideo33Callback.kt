package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the activity weakly and returns early once it is gone. proceed() re-requests with code 8,
 * matching requestVideo33.
 */
internal class PublishVideo33Callback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getVideo33Permissions(), 8)
    }

    override fun grant() {
        val target = targetRef.get() ?: return
        target.showVideo33(requestCode)
    }

    override fun cancel() = Unit
}
