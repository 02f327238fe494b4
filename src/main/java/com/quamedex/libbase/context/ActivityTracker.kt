package com.quamedex.libbase.context

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the app's live activities in the order they were created.
 */
class ActivityTracker {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun beginTracking(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                synchronized(activities) { activities.add(WeakReference(activity)) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(activities) { activities.removeAll { it.get() == null || it.get() === activity } }
            }
        })
    }

    private fun alive(): List<Activity> = synchronized(activities) { activities.mapNotNull { it.get() } }

    fun tryGetCurrentActivity(): Activity? = alive().lastOrNull { !it.isFinishing }

    fun contains(cls: Class<out Activity>): Boolean = alive().any { it.javaClass == cls && !it.isFinishing }

    fun finishActivityByCls(cls: Class<out Activity>) {
        alive().filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun closeApp() {
        alive().forEach { it.finish() }
    }
}
