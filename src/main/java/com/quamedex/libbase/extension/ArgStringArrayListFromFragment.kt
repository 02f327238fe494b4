/*
 * Reads a string list fragment argument, giving null when the key or the bundle is missing.
 */
package com.quamedex.libbase.extension

import androidx.fragment.app.Fragment

class ArgStringArrayListFromFragment(private val fragment: Fragment, private val key: String) : () -> Any? {
    override fun invoke() = fragment.arguments?.getStringArrayList(key)
}
