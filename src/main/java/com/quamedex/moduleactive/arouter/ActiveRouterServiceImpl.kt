/*
 * Exposes this module's active pages and dialogs through the ActiveRouterService interface,
 * registered with ARouter under a route path so callers can obtain it by that path. Each method
 * either starts a page (directly or by route path) or builds a dialog and shows it on the caller's
 * FragmentManager; init and refreshActive do nothing.
 */
package com.quamedex.moduleactive.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.moduleactive.pay.ui.ZeroRechargeActivity
import com.quamedex.moduleactive.zero.dialog.ActiveDialog
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.modulecommonex.active.ActiveRouterService
import router.RouterProvider

@Route(path = "/active/provide_service")
class ActiveRouterServiceImpl : ActiveRouterService {
    override fun init(context: Context?) {

    }

    override fun refreshActive() {
    }

    override fun openActiveList() {
        ZeroRechargeActivity.start()
    }

    override fun showActiveDialog(fm: FragmentManager, bean: ZeroEnterBean?) {
        val dialog = ActiveDialog.newInstance(bean)
        // newInstance builds a new dialog on each call, and the dialog is shown only if it does
        // not already report being visible to the user.
        if (dialog.isShowingToUser) {
            return
        }
        dialog.show(fm)
    }

    override fun openZeroActivePage() {
        // Navigation goes by route string, so the target page is resolved by the router rather
        // than referenced as a class here.
        RouterProvider.getInstance().build("/active/zero_active_page").navigation()
    }

    override fun showActiveTab(fm: FragmentManager, type: Int) {
        val dialog = StayTipDialog.newInstance(type)
        if (dialog.isShowingToUser) {
            return
        }
        dialog.show(fm)
    }

    override fun closeActive() {
        RouterProvider.getInstance().build("/active/discount_active_page").navigation()
    }
}
