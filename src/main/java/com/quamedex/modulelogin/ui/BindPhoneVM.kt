/*
 * Performs the two network calls behind the bind-phone screen: sending an SMS code and binding the
 * phone. Each call runs inside launchUI, shows the default loading UI and wraps the request in
 * safeCoroutine. Results reach the activity through the smsSent and bindResult LiveData or through
 * toasts. Both requests strip spaces from the phone number and send the same getCountryCode(false)
 * value as both countryCode and countryId.
 */
package com.quamedex.modulelogin.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.api.LoginApiService

class BindPhoneVM : QuameDexBaseViewModel() {
    /**
     * Only ever posted with true, and only on a successful send. The activity reacts to the
     * emission itself, not to the value.
     */
    val smsSent = MutableLiveData<Boolean>()
    /**
     * Carries the server's success message, or "" when that message is null.
     */
    val bindResult = MutableLiveData<String>()

    fun sendSMSCode(phoneNumber: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Spaces are removed from the phone, so "12 34 56" becomes "123456".
                val params = mapOf(
                    "addFrom" to AppComponent.deviceInfo.addFrom(),
                    "phone" to phoneNumber.replace(" ", ""),
                    "countryCode" to FormatUtils.getCountryCode(false),
                    "countryId" to FormatUtils.getCountryCode(false)
                )
                val response = LoginApiService.getService2().sendPhoneVcodeSms(
                    RequestParams.create(params)
                )
                if (response.isSuccessful) {
                    // On success, a generic "code sent" toast appears when the server message is
                    // empty; otherwise the server's own message is shown.
                    if (TextUtils.isEmpty(response.message)) {
                        showToast(R.string.str_sms_code_has_been_sent)
                    } else {
                        response.message?.apply {
                            showNonEmptyToast(this)
                        }
                    }
                    // postValue hands the value to the main thread, and the activity starts the
                    // countdown there.
                    smsSent.postValue(true)
                } else {
                    // On an unsuccessful response, only the server message is shown. smsSent is
                    // not posted, so no countdown starts.
                    response.message?.apply {
                        showNonEmptyToast(this)
                    }
                }
            }
            // Shows a generic send-failed toast. This is separate from the unsuccessful-response
            // branch above, which shows the server's message instead.
            onFail {
                showToast(R.string.str_sms_code_sent_failed)
            }
        }
    }

    fun bindPhone(phoneNumber: String, smsCode: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // vcode is sent as received; the activity has already trimmed it.
                val params = mapOf(
                    "phone" to phoneNumber.replace(" ", ""),
                    "vcode" to smsCode,
                    "countryCode" to FormatUtils.getCountryCode(false),
                    "countryId" to FormatUtils.getCountryCode(false)
                )
                val response = LoginApiService.getService2().bindPhone(RequestParams.create(params))
                if (response.isSuccessful) {
                    // Success closes the bind screen through bindResult. Failure leaves the screen
                    // open and shows the server message.
                    bindResult.postValue(response.message.orEmpty())
                } else {
                    response.message?.apply {
                        showNonEmptyToast(this)
                    }
                }
            }
        }
    }

}
