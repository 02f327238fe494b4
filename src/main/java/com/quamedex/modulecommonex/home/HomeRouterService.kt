package com.quamedex.modulecommonex.home

import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import l2.HomeMenuBean
import y6.a_2

interface HomeRouterService: IProvider {
    fun openHomeTab(tabId: String)
    fun isHomeVisible(): Boolean

    fun showHomeMenu(info:HomeMenuBean)

    fun handleHomeDeepLink(uri: Uri)
    /**
     * list is an ArrayList, so callers must pass a mutable list, not a plain List.
     */
    fun showHomeDialog(
        fm: FragmentManager,
        list: ArrayList<ActDialogBean>,
        callback: a_2
    )
}
