/*
 * Fetches the available payment method from the token API and publishes its payViaCode through
 * payViaCodeData for observers. A failed response or a thrown error shows a toast instead. Callers
 * start the request with openRechargeMethod and observe the LiveData.
 */
package com.quamedex.modulegooglepay.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService

class RechargeMethodVM : QuameDexBaseViewModel() {

    val payViaCodeData : MutableLiveData<Int> = MutableLiveData()

    fun openRechargeMethod() {
        launchUI {
            safeCoroutine {
                val rawParams = mutableMapOf("versionType" to "4000", "versionCode" to 329)
                val params = RequestParams.create(rawParams)
                TokenApiService.get().getPayMethod(params).run {
                    if (isSuccessful) {
                        data?.run {
                            // postValue hands the value to the main thread whichever thread this
                            // runs on. When data is null, nothing is posted and observers keep
                            // their previous value.
                            payViaCodeData.postValue(payViaCode)
                        }
                    } else {
                        message.showNonEmptyToast()
                    }
                }
            }
            onFail {
                it.message.showNonEmptyToast()
            }
        }
    }
}
