/*
 * Saves the user's contact details and reports success through saveResult.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData

import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

class UserContactVM : QuameDexBaseViewModel() {
    val saveResult = MutableLiveData<Boolean>()
    fun saveContact(email: String, phone: String, software: String, softwareAccount: String) {
        val params = mutableMapOf<String, Any>("email" to email, "phone" to phone, "software" to software, "softwareAccount" to softwareAccount)
        // launchGo takes the request block first and the failure block second. The response's
        // isSuccessful is posted on completion, and false is posted when the failure block runs.
        launchGo(
                {
                    OrderApiService.service.saveUserContactInfo(RequestParams.create(params)).apply {
                        saveResult.postValue(isSuccessful)
                    }
                }
                , {
            saveResult.postValue(false)
        }
        )
    }
}
