/*
 * Reports an account seat's content to the rent API and toasts a fixed confirmation string on
 * success or the server message on failure.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.R
import com.quamedex.modulerent.api.RentApiService

suspend fun RentDetailVM.reportGoods(goodsId: String, context: Context) {
    val params = RequestParams.create(mapOf(
        "accountSeatId" to goodsId
    ))
    val response = RentApiService.getInstance().reportSeatContentRequest(params)
    if (response.isSuccessful) {
        context.getStringRes(R.string.verified_unfit).showNonEmptyToast()
    } else {
        // A null message shows nothing because of the safe call.
        response.message?.showNonEmptyToast()
    }
}
