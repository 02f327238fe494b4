/*
 * Configures a launch block for the sell-account notice: it shows the view model's loading UI,
 * runs a new SellAccountNoticeRequest as the body, and sends failures to SellAccountNoticeFailure.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class SellAccountNoticeUi(
    private val vm: PublishAccountVM,
    private val configKey: String
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine { SellAccountNoticeRequest(configKey, vm)(this) }
        launchUI.onFail { SellAccountNoticeFailure()(this, it as AppInternalEx) }
    }
}
