/*
 * Sends an order rating with its comment text and exposes the outcome through commentResult.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData

import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService

class UserCommentVM : QuameDexBaseViewModel() {
    val commentResult = MutableLiveData<Boolean>()

    /**
     * Sends rate under the key "score". commentResult receives the response's isSuccessful, or
     * false when the onFail block runs.
     */
    fun sendComment(orderId: String, comment: String, rate: Int) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                OrderApiService.service.submitAccountRate(RequestParams.create(mutableMapOf("content" to comment, "orderId" to orderId, "score" to rate))).apply {
                    commentResult.postValue(isSuccessful)
                }
            }
            // On failure it asks the user to log in again and posts false.
            onFail {
                showToast(R.string.str_please_login_again)
                commentResult.postValue(false)
            }
        }
    }
}
