/*
 * ARouter-registered implementation of GooglePayRouterService. Other modules reach it through the
 * route path to open the recharge-method dialog or to refresh billing purchases, without
 * referencing this module's classes.
 */
package com.quamedex.modulegooglepay.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.pay.GooglePayRouterService
import com.quamedex.modulegooglepay.billing.BillingDataSource
import com.quamedex.modulegooglepay.ui.RechargeMethodLoadingFragment

@Route(path = "/billing/provider_service")
class GooglePayRouterServiceImpl : GooglePayRouterService {

    override fun init(context: Context?) {

    }

    override fun startGooglePay(manager: FragmentManager?) {
        // A null manager makes this a no-op, so no dialog is shown.
        manager?.run { RechargeMethodLoadingFragment().show(manager) }
    }

    override fun setGooglePayEnabled(isEnabled: Boolean) {
        // The flag is passed straight to BillingDataSource.refreshPurchases.
        BillingDataSource.refreshPurchases(isEnabled)
    }
}
