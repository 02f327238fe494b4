/*
 * Reads a Parcelable fragment argument, giving null when the key or the arguments bundle is
 * missing.
 */
package com.quamedex.libbase.extension

import android.os.Parcelable
import androidx.fragment.app.Fragment

class ArgParcelableFromFragment(private val fragment: Fragment, private val key: String) : () -> Any? {
    override fun invoke() = fragment.arguments?.getParcelable<Parcelable>(key)
}
