package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the activity weakly and returns early once it is gone. proceed() re-requests with code 7,
 * matching requestVideo.
 */
internal class PublishVideoCallback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : GrantableRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getVideoPermissions(), 7)
    }

    override fun grant() {
        val target = targetRef.get() ?: return
        target.showVideo(requestCode)
    }

    override fun cancel() = Unit
}
