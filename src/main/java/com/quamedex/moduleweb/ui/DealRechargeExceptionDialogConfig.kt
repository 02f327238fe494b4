package com.quamedex.moduleweb.ui

import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.moduleweb.R

internal class DealRechargeExceptionDialogConfig(
    private val activity: ChargeWebViewUrlActivity
) : (DialogBasicStyle.Builder) -> Unit {

    override fun invoke(generate: DialogBasicStyle.Builder) {
        generate.setContent(getStringRes(activity, R.string.str_query_recharge_result_timeout))
        generate.setPositiveButton(getStringRes(activity, R.string.str_ok), DealRechargeExceptionDismiss(activity))
        generate.setCancelable(false)
    }

}
