/*
 * Declares an ARouter provider that starts Google Pay with a nullable FragmentManager and switches
 * whether Google Pay is enabled.
 */
package com.quamedex.modulecommonex.pay

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

interface GooglePayRouterService: IProvider {
    fun startGooglePay(
        fragmentManager: FragmentManager?
    )
    fun setGooglePayEnabled(bool: Boolean)
}
