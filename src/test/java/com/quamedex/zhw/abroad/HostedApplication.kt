package com.quamedex.zhw.abroad

import androidx.startup.InitializationProvider
import com.quamedex.libbase.context.DFContextPotion
import org.robolectric.Robolectric

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it): a device creates
 * the manifest's content providers before Application.onCreate; Robolectric does not, so this does.
 */
class HostedApplication : AbroadApplication() {
    override fun onCreate() {
        Robolectric.buildContentProvider(DFContextPotion::class.java).create()
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        super.onCreate()
    }
}
