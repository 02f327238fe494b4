/*
 * Reads a Serializable intent extra on each call, giving null when absent.
 */
package com.quamedex.libbase.extension

import android.app.Activity

class ArgSerializableFromActivity(private val activity: Activity, private val key: String) : () -> Any? {
    override fun invoke() = activity.intent.getSerializableExtra(key)
}
