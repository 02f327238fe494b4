/*
 * Reads a Serializable fragment argument, giving null when the key or the bundle is missing.
 */
package com.quamedex.libbase.extension

import androidx.fragment.app.Fragment

class ArgSerializableFromFragment(private val fragment: Fragment, private val key: String) : () -> Any? {
    override fun invoke() = fragment.arguments?.getSerializable(key)
}
