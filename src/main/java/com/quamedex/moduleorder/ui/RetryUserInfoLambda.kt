/*
 * Singleton handler that runs fetchUserInfo from the user router service inside safeCoroutine. It
 * also registers a failure callback that shows a toast asking the user to log in again.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleorder.R
import router.UserRouterFacade

/**
 * SubmitOrderVM.retryUserInfo(..) 函数内
 */

internal object RetryUserInfoLambda : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL): Unit {
        // If getService() returns null, the safe call skips the fetch.
        dsl.safeCoroutine { UserRouterFacade.getService()?.fetchUserInfo() }
        dsl.onFail { showToast(R.string.str_please_login_again) }
    }
}
