/*
 * Receives a deep link through its intent data, acts on it once in initEvent, then closes itself
 * with a fade. A link whose last path segment is "payer" carries a payment result. On success it
 * either closes SPEntryActivity and posts the order id, or shows the home tab. Any other link goes
 * to the router or to the home service's own deep link handling, depending on whether home is
 * visible.
 */
package com.quamedex.modulehome.ui.link

import android.net.Uri
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityAppLinkBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ushareit.ift.web.activity.SPEntryActivity
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import logging.LogUtil
import router.RouterProvider

internal class AppLinkActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityAppLinkBinding>() {
    override fun overrideStatusBar(darkText: Boolean, translucent: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        handleDeepLink()
    }

    override fun getViewBinding(): ActivityAppLinkBinding = ActivityAppLinkBinding.inflate(layoutInflater)

    /**
     * Back presses are ignored; the activity leaves only through the finish calls in
     * handleDeepLink.
     */
    override fun onBackPressed() {
    }

    private fun handleDeepLink() {
        val uri: Uri? = intent.data
        if (uri != null) {
            LogUtil.debug("DeepLink:$uri")
            // The link is dropped only when both the scheme and the host differ; a match on either
            // one lets it through.
            if (uri.scheme != "applink" && uri.host != "en.applink.example") {
                finish()
                overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
                return
            }
            try {
                val hasPayer = uri.lastPathSegment.equals("payer")
                if (hasPayer) {
                    val status = uri.getQueryParameter("status") // 10000：支付成功，10003：支付失败
                    val orderId = uri.getQueryParameter("orderId")
                    if (status != null) {
                        when (status) {
                            "10000" -> {
                                val homeService = HomeRouterFacade.getService()
                                when {
                                    // A missing home service is treated the same as a visible home
                                    // screen.
                                    homeService == null || homeService.isHomeVisible() -> {
                                        // The payment page is closed only if it is still open, and
                                        // only then is the order id, which may be null, posted on
                                        // web_notify_recharge_event.
                                        if (DFContextPotion.activityTracker.contains(SPEntryActivity::class.java)) {
                                            DFContextPotion.activityTracker.finishActivityByCls(SPEntryActivity::class.java)
                                            LiveEventBus.get<String>("web_notify_recharge_event").post(orderId)
                                        }
                                    }
                                    else             -> {
                                        HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
                                    }
                                }
                            }

                            "10001" -> {}
                            "10003" -> showToast(R.string.str_purchase_failure)
                        }
                    }
                } else {
                    //需要处理自定义Scheme
                    val homeService = HomeRouterFacade.getService()
                    // Example: with home not visible, a link containing /home/app_homepage still
                    // goes to the router, while any other link goes to handleHomeDeepLink.
                    when (homeService == null || homeService.isHomeVisible() || uri.toString().contains("/home/app_homepage")) {
                        true  -> {
                            RouterProvider.getInstance().build(uri).withInt("orderSource", 9).navigation()
                            if(uri.toString().contains("rent_detail")) {
                                uri.encodedQuery?.let {
                                    // 没有 "&" 时取到末尾
                                    val end = it.indexOf("&").let { i -> if (i < 0) it.length else i }
                                    // accountSeatId is the query from its fourth character up to
                                    // the first &. With a 10-character query and no &, end is 10
                                    // and characters 3 to 9 are sent. A query shorter than 3
                                    // characters throws, and the catch below logs it.
                                    EventTracking.reportGoodsBrowse(mapOf("accountSeatId" to it.subSequence(3, end), "flowNodeRemark" to "号主分享货架"))
                                }
                            }
                        }
                        false -> {
                           HomeRouterFacade.getService()?.handleHomeDeepLink(uri)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while parsing or routing is logged, and the activity still finishes
                // below.
                LogUtil.error(e, "")
            }
        }
        // Also reached when the intent has no data.
        finish()
        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
    }


}
