/*
 * Sets up a basic dialog as a function object: it shows the recharge-result timeout text and a
 * single OK button that finishes the activity, with cancelling turned off so the button is the
 * only exit.
 */
package com.quamedex.moduleweb.ui

import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.moduleweb.R

internal class DealRechargeExceptionDialogConfig(
    private val activity: ChargeWebViewUrlActivity
) : (DialogBasicStyle.Builder) -> Unit {

    override fun invoke(builder: DialogBasicStyle.Builder) {
        builder.setContent(getStringRes(activity, R.string.str_query_recharge_result_timeout))
        builder.setPositiveButton(getStringRes(activity, R.string.str_ok), DealRechargeExceptionDismiss(activity))
        builder.setCancelable(false)
    }

}
