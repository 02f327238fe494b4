/*
 * Property delegates that read a launch argument once, on first access, from an activity intent or
 * from fragment arguments. They substitute a default for every type except the fragment bundle,
 * which stays nullable.
 */
package com.quamedex.libbase.extension

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

fun Activity.argString(key: String) = lazy {
    val stringExtra = intent.getStringExtra(key)
    // A null extra and an empty one both become an empty string, so the delegate never yields
    // null.
    if (stringExtra.isNullOrEmpty()) "" else stringExtra
}

fun Activity.argInt(key: String) = lazy { intent.getIntExtra(key, 0) }

fun Activity.argBoolean(key: String) = lazy { intent.getBooleanExtra(key, false) }

fun Activity.argDouble(key: String) = lazy { intent.getDoubleExtra(key, 0.0) }

/**
 * A missing bundle extra becomes a new empty Bundle rather than null.
 */
fun Activity.argBundle(key: String) = lazy { intent.getBundleExtra(key) ?: Bundle() }

fun Fragment.argString(key: String) = lazy { arguments?.getString(key, "") ?: "" }

fun Fragment.argInt(key: String) = lazy { arguments?.getInt(key, 0) ?: 0 }

fun Fragment.argBoolean(key: String) = lazy { arguments?.getBoolean(key, false) ?: false }

fun Fragment.argDouble(key: String) = lazy { arguments?.getDouble(key, 0.0) ?: 0.0 }

fun Fragment.argBundle(key: String) = lazy { arguments?.getBundle(key) }

fun Fragment.argLong(key: String) = lazy { arguments?.getLong(key, 0L) ?: 0L }
