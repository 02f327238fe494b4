package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import q8.a_2

/**
 * Holds the activity weakly so the stored callback cannot keep it alive. a() re-requests with code
 * 4, matching requestAlbum33.
 */
internal class DanaAlbum33Callback(
    target: DanaAccountOwnerAuthenticateActivity,
    private val requestCode: Int
) : a_2 {

    private val targetRef = WeakReference(target)

    override fun a() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(target, getDanaAlbum33Permissions(), 4)
    }

    override fun b() {
        val target = targetRef.get() ?: return
        target.showAlbum33(requestCode)
    }

    override fun cancel() = Unit
}
