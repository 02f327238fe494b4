package com.quamedex.zhw.abroad

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.quamedex.libbase.context.DFContextPotion
import org.robolectric.Robolectric
import standin.backend.TestBackend

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it): a device creates
 * the manifest's content providers before Application.onCreate; Robolectric does not, so this does.
 * Each test gets a new Application in the same process: androidx.startup and ARouter, which start
 * once per process, are started afresh for it, as in a new process. The app talks to the run's
 * backend stand-in (the API services keep the first address they are given), whose tables are put
 * back as they started for each test.
 */
class HostedApplication : AbroadApplication() {
    override fun onCreate() {
        System.setProperty("api_base_url", TestBackend.server.baseUrl())
        TestBackend.reset()
        releaseEarlierScreens()
        System.setProperty("qiniu_upload_url", TestBackend.server.baseUrl() + "qiniu/upload")
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        Robolectric.buildContentProvider(DFContextPotion::class.java).create()
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        super.onCreate()
    }

    /** The event bus keeps observers bound to the screens of earlier tests active: they are let go, as a new process has none. */
    private fun releaseEarlierScreens() {
        fun field(owner: Any, name: String) = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .firstNotNullOfOrNull { type -> type.declaredFields.firstOrNull { it.name == name } }?.apply { isAccessible = true }?.get(owner)
        for (event in (field(LiveEventBusCore.get(), "bus") as Map<*, *>).values.toList()) {
            val liveData = field(event!!, "liveData") as LiveData<*>
            val owners = (field(liveData, "mObservers") as Iterable<*>).mapNotNull { entry ->
                field((entry as Map.Entry<*, *>).value!!, "mOwner") as LifecycleOwner?
            }
            owners.filter { it.javaClass.name != "androidx.lifecycle.ProcessLifecycleOwner" }.toSet().forEach { liveData.removeObservers(it) }
        }
    }
}
