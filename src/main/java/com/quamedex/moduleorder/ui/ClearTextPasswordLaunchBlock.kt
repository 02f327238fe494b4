/*
 * Works as a request block for a RetrofitCoroutineDSL: it ties the DSL's loading UI to the view
 * model's defUI, then requests the game package for gameId. A null body or an unsuccessful
 * response toasts the server message and ends the coroutine; a good response is not used further.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

class ClearTextPasswordLaunchBlock(val vm: ComplaintVM,val gameId:String) : (RetrofitCoroutineDSL) -> Unit {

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
    }
}
