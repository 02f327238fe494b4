/*
 * Reads a float fragment argument, giving 0f when the key or the arguments bundle is missing.
 */
package com.quamedex.libbase.extension

import androidx.fragment.app.Fragment

internal class ArgFloatFromFragment(private val fragment: Fragment, private val key: String) : () -> Float {
    override fun invoke() = fragment.arguments?.getFloat(key, 0f) ?: 0f
}
