package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import q8.a_2

/**
 * Holds the activity weakly and returns early once it is collected. a() re-requests with code 5,
 * matching requestAlbum.
 */
internal class PublishAlbumCallback(
    target: PublishAccountActivity2,
    private val requestCode: Int
) : a_2 {

    private val targetRef = WeakReference(target)

    override fun a() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getAlbumPermissions(), 5)
    }

    override fun b() {
        val target = targetRef.get() ?: return
        target.showAlbum(requestCode)
    }

    override fun cancel() = Unit
}
