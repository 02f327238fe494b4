/*
 * Implements the routed ads service by splitting it between two back ends. showAd opens a
 * confirmation dialog. Loading, readiness checks, splash display and release all go to the
 * AdManager singleton. The router resolves this class by its path, and because init is empty, no
 * setup call is needed first.
 */
package com.quamedex.ads.arouter

import admanager.AdManager
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.ads.dialog.ContinueSawVideoDialog
import com.quamedex.modulecommonex.ads.AdsRouterService

@Route(path = "/ads/provider_service")
class AdsRouterServiceImpl: AdsRouterService {
    override fun showAd(
        fm: FragmentManager,
        num: Int,
        cb: (Boolean) -> Unit
    ) {
        // The dialog calls cb with true when the user chooses to keep watching and with false when
        // they give up.
        val dialog = ContinueSawVideoDialog.create(num, cb)
        // The dialog is shown only if it does not already report itself as visible to the user.
        if (!dialog.isShowingToUser) {
            dialog.show(fm)
        }
    }

    override fun loadAd(context: Context, setId: String, adUnitId: String, callback: (Boolean, String?) -> Unit) {
        AdManager.getInstance().loadAd(context, setId, adUnitId, callback)
    }

    override fun release() {
        AdManager.getInstance().release()
    }

    override fun isAdReady(): Boolean {
        return AdManager.getInstance().isAdReady()
    }

    override fun showSplashAd(
        activity: Activity,
        callback: (Boolean) -> Unit
    ) {
        AdManager.getInstance().showAd(activity, callback)
    }

    override fun init(context: Context?) {

    }
}
