/*
 * Works as a request block for a RetrofitCoroutineDSL: it shows loading through the view model's
 * defUI, requests the game package for gameId, and toasts the server message when the body is null
 * or the call is unsuccessful. It also registers an onFail handler, so a failure of the request is
 * logged at debug level instead of only ending silently.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService
import logging.LogUtil

class QuickLoginLaunchBlock(val vm: ComplaintVM,val gameId:String) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(dsl: RetrofitCoroutineDSL) {
        dsl.loadingUI(vm.defUI)
        dsl.safeCoroutine {

            val params = mapOf(
                "gameId" to gameId
            )
            val response =
                OrderApiService.service.getGamePackage(RequestParams.create(params))
            if (response.data == null || !response.isSuccessful) {
                response.message.showNonEmptyToast()
                return@safeCoroutine
            }
        }

        // Registered on the same DSL after safeCoroutine; only the failure's message text is
        // logged, passed through orDefault first.
        dsl.onFail {
            LogUtil.d(it.message.orDefault())
        }
    }
}
