/*
 * Reads a float intent extra on each call, giving 0f when absent.
 */
package com.quamedex.libbase.extension

import android.app.Activity

internal class ArgFloatFromActivity(private val activity: Activity, private val key: String) : () -> Float {
    override fun invoke() = activity.intent.getFloatExtra(key, 0f)
}
