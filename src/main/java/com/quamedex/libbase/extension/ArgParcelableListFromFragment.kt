/*
 * Returns the raw argument under key cast to a list, giving null when the arguments or the key are
 * missing.
 */
package com.quamedex.libbase.extension

import androidx.fragment.app.Fragment
import java.util.ArrayList

class ArgParcelableListFromFragment(private val fragment: Fragment, private val key: String) : () -> ArrayList<Any?>? {
    override fun invoke() = fragment.arguments?.get(key) as ArrayList<Any?>?
}
