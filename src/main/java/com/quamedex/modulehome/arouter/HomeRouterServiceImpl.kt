/*
 * Implements the home module's router service, registered under an ARouter path so other modules
 * can look it up there. It reports whether the home activity is tracked, forwards deep links to
 * the splash activity, shows the payment-state dialog, opens the treasure list, and navigates to a
 * home tab through the router. Where an activity is needed, it uses the tracked current activity
 * and falls back to the application context.
 */
package com.quamedex.modulehome.arouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulecommonex.home.HomeRouterService
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulehome.ui.treasure.TreasureListActivity
import com.quamedex.modulehome.ui.treasure.dialog.PayStateDialog
import homerouter.HomeTabKey
import router.RouterProvider

@Route(path = "/home/provider_service")
class HomeRouterServiceImpl : HomeRouterService {
    /**
     * Nothing needs setting up when ARouter creates this service.
     */
    override fun init(context: Context?) {
    }

    override fun isHomeVisible(): Boolean {
        return DFContextPotion.activityTracker.contains(HomePageActivity::class.java)
    }
    override fun handleHomeDeepLink(linkUri: Uri) {
        try{
            DFContextPotion.currentApplication.run {
                // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                // activity, starts the splash screen. The link travels as the "linkUri" extra.
                this.startActivity(
                    Intent(this, SplashDoorActivity::class.java)
                        .putExtra("linkUri", linkUri)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }catch (e:Exception){
            // If starting the splash activity throws, the link is dropped and the home tab is
            // shown instead.
            showHomeMenu(HomeTabKey.TabHomeKey)
        }
    }

    override fun showHomeDialog(ft: FragmentManager, codes: ArrayList<String>, callbacks: () -> Unit) {
        PayStateDialog.newInstance(codes).run {
            this.callback = callbacks
            // The callback is attached before showing, and show is skipped when isShowingToUser is
            // already true.
            if (!this.isShowingToUser) this.show(ft)
        }
    }
    override fun openHomeTab(name: String) {
        // The one caller, JumpRouter type 12, passes the treasure list's title ("夺宝" when the
        // jump names none): the treasure list is the page this opens.
        TreasureListActivity.open(DFContextPotion.currentActivity() ?: DFContextPotion.currentApplication, name)
    }

    override fun showHomeMenu(homeTabPage: HomeTabKey) {
        val postcard = RouterProvider.getInstance().build("/home/app_homepage")
        DFContextPotion.currentActivity()?.let {
            // Classes are compared by simple name. When the current screen is already
            // HomePageActivity, the transition is set to 0,0, so switching tabs there has no
            // animation.
            if(it.javaClass.simpleName == HomePageActivity::class.java.simpleName){
                postcard.withTransition(0,0)
            }
        }
        // The tab travels as its tabType string under the "tab" extra.
        postcard.withString("tab", homeTabPage.tabType())
            .navigation()

    }

}
