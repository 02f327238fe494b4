/*
 * Declares an ARouter provider for home: switching tabs by id, reporting visibility, showing a tab
 * menu, handling deep-link Uris, and showing a dialog built from a string list.
 */
package com.quamedex.modulecommonex.home

import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import homerouter.HomeTabKey

interface HomeRouterService: IProvider {
    fun openHomeTab(tabId: String)
    fun isHomeVisible(): Boolean

    fun showHomeMenu(info: HomeTabKey)

    fun handleHomeDeepLink(uri: Uri)
    fun showHomeDialog(
        fm: FragmentManager,
        list: ArrayList<String>,
        callback: () -> Unit
    )
}
