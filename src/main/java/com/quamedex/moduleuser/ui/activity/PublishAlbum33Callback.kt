package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import q8.a_2

/**
 * Holds the activity weakly so the stored callback cannot keep it alive. a() re-requests with code
 * 6, and b() opens the album with the original requestCode.
 */
internal class PublishAlbum33Callback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : a_2 {

    private val targetRef = WeakReference(target)

    override fun a() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getAlbum33Permissions(), 6)
    }

    override fun b() {
        val target = targetRef.get() ?: return
        target.showAlbum33(requestCode)
    }

    override fun cancel() = Unit
}
