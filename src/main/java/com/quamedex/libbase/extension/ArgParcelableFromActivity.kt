/*
 * Reads a Parcelable intent extra on each call and returns null when the key is absent.
 */
package com.quamedex.libbase.extension

import android.app.Activity
import android.os.Parcelable

class ArgParcelableFromActivity(private val activity: Activity, private val key: String) : () -> Any? {
    override fun invoke() = activity.intent.getParcelableExtra<Parcelable>(key)
}
