/*
 * Updates the user's nickname through the user API and keeps the local user cache in step with it.
 * editNickname runs the request in a UI coroutine that uses the default loading UI, and reports
 * acceptance to observers through updateResult.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.api.UserApiService2

class EditNickNameVM : QuameDexBaseViewModel() {

    /**
     * This class posts only true, after the server accepts a change; failures show up only as
     * toasts.
     */
    val updateResult = MutableLiveData<Boolean>()

    fun editNickname(content: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val defaultParams = RequestParams.create(mapOf(
                    "nickName" to content,
                    "userId" to userCache.string("user_id")
                ))
                val response = UserApiService2.service.updateUserAvatar(defaultParams)
                if (response.isSuccessful) {
                    // The cache is written before posting, so observers that read user_name get
                    // the new nickname.
                    userCache.put("user_name", content)
                    updateResult.postValue(true)
                }else if(response.errcode != 120003){
                    response.message.showNonEmptyToast()
                }
                // Errcode 120003 is left out of the else-if above and handled here, so a failed
                // response shows its message once whichever branch applies.
                if(response.errcode == 120003){
                    response.message.showNonEmptyToast()
                }

            }
            onFail {
                R.string.str_nickname_edit_failure.showToast()
            }

        }

    }

}
