/*
 * Declares an ARouter provider contract for activity features: refreshing and closing them,
 * opening list pages, and showing dialogs or tabs inside a FragmentManager the caller supplies.
 */
package com.quamedex.modulecommonex.active

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.ZeroEnterBean

interface ActiveRouterService: IProvider {
    fun refreshActive()
    fun openActiveList()
    fun openZeroActivePage()
    fun closeActive()
    fun showActiveDialog(childFragmentManager: FragmentManager, bean: ZeroEnterBean?)
    fun showActiveTab(childFragmentManager: FragmentManager, tabType: Int)
}
