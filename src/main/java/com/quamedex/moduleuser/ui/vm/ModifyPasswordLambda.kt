/*
 * A function object that runs inside a RetrofitCoroutineDSL block to change an account seat's
 * password, with goodsId sent as accountSeatId. On success it posts an event on the
 * "user_refresh_after_edit_account" channel so that listeners can reload. On failure it shows the
 * server message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.LinkedHashMap

class ModifyPasswordLambda(
    private val vm: DepositRecordsVM,
    private val goodsId: Int,
    private val password: String
) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        // Uses the view model's defUI, so the loading state shows on the same UI as
        // DepositRecordsVM's own requests.
        launchUI.loadingUI(vm.defUI)
        launchUI.safeCoroutine {
            val params: LinkedHashMap<String, Any> = LinkedHashMap()
            params["accountSeatId"] = goodsId
            params["password"] = password
            val param = RequestParams.create(params)
            val payResponse = UserApiService2.service.updateAccountSeatPassword(param)
            if (payResponse.isSuccessful) {
                LiveEventBus.get<Any>("user_refresh_after_edit_account").post("")
            } else {
                payResponse.message?.let {
                    showNonEmptyToast(it)
                }
            }
        }
    }
}
