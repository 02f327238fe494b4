/*
 * Reports a completed share as activity type 1 for the cached user. If that succeeds, it requests
 * the share reward and refreshes the profit data of the given InvitationVM.
 */
package com.quamedex.invitation.invitation

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.net.RequestParams

//@提交分享成功
class SubmitShareSuccessRun(private val vm : InvitationVM) : (RetrofitCoroutineDSL) -> Unit {

    override fun invoke(dsl: RetrofitCoroutineDSL) {
        dsl.safeCoroutine {
            val params = mutableMapOf<String, Any>()
            //活动类型
            params["activityType"] = 1
            params["shareUserId"] = userCache.string("user_id")
            val requestParams =
                RequestParams.create(params)
            val rsp = InvitationApiService.service.saveMarketing(requestParams)
            if (rsp.isSuccessful) {
                val addSum =
                    RequestParams.create()
                // The reward response is ignored. getInvitationProfit then starts its own
                // coroutine to reload the totals.
                InvitationApiService.service.shareAndRegAddMoney(addSum)
                vm.getInvitationProfit()
            }
        }
    }
}
