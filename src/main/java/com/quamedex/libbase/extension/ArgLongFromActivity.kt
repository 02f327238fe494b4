/*
 * Reads a long intent extra on each call, giving 0 when absent.
 */
package com.quamedex.libbase.extension

import android.app.Activity

internal class ArgLongFromActivity(private val activity: Activity, private val key: String) : () -> Long {
    override fun invoke() = activity.intent.getLongExtra(key, 0L)
}
