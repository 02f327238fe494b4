/*
 * Configures a launch block for the publish-account request: it shows the view model's loading UI,
 * runs requestPublishAccount with the config key, and passes failures to onPublishAccountFailure.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

internal class GetPublishAccountUi(
    private val vm: PublishAccountVM,
    private val configKey: String
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine { vm.requestPublishAccount(configKey) }
        launchUI.onFail { vm.onPublishAccountFailure(it as AppInternalEx) }
    }
}
