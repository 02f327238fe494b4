package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import q8.a_2

/**
 * Holds the activity weakly and returns early once it is gone. a() re-requests with code 7,
 * matching requestVideo.
 */
internal class PublishVideoCallback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : a_2 {

    private val targetRef = WeakReference(target)

    override fun a() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getVideoPermissions(), 7)
    }

    override fun b() {
        val target = targetRef.get() ?: return
        target.showVideo(requestCode)
    }

    override fun cancel() = Unit
}
