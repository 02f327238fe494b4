/*
 * Handles the profile screen's avatar change and its authentication lookup. doPicUpload fetches an
 * upload token, sends the image file to QiNiu storage, and then calls doEditHeadPic with a URL
 * built from the returned key. doEditHeadPic saves that URL through the user API and publishes it
 * in avatarLiveData. getAuthenticateDetail loads the user's authentication record, caches a 0 or 1
 * status and publishes the details.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.moduleuser.vo.AuthenticationBean
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiNiuUploadManager
import com.quamedex.moduleuser.api.UserApiService2
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

class MyProfileVM : QuameDexBaseViewModel() {

    /**
     * Receives an image URL only after the server accepts it, so observers never see an upload
     * that was not saved.
     */
    val avatarLiveData = MutableLiveData<String>()
    /**
     * Posted only when the lookup succeeds with non-null data.
     */
    val authDetailLiveData: MutableLiveData<AuthenticationBean> = MutableLiveData<AuthenticationBean>()

    /**
     * imgUrl is a full URL, not a storage key; for key k1 the upload path passes the fixed host
     * prefix plus "/k1".
     */
    fun doEditHeadPic(imgUrl:String){
        LogUtil.debug("new avatar : $imgUrl")
        launchGo({
            val params:MutableMap<String,String?> = mutableMapOf()
            params.put("userId",userCache.string("user_id"))
            params.put("avatar",imgUrl)
            val defaultParams = RequestParams.create(params)
            val updateUserAvatar = UserApiService2.service.updateUserAvatar(defaultParams)
            // The server message is toasted before the success check, so it shows on success and
            // on failure.
            updateUserAvatar.message.showNonEmptyToast()
            if(updateUserAvatar.isSuccessful){
                avatarLiveData.postValue(imgUrl)
            }
        })
    }

    fun doPicUpload(imgFilePath:String) {
        val uploadFile = File(imgFilePath)
        // A missing path or a directory returns silently, with no toast and no request.
        if (!uploadFile.exists() || uploadFile.isDirectory) {
            return
        }

        // The coroutine's own dialog is off because the listener's onStart and onComplete show and
        // dismiss it around the upload itself.
        launchGo({
            val token = TokenApiService.get().getQiNiuToken(
                RequestParams.create()
            )
            // A successful token response with null data ends quietly; only a failed token request
            // shows its message.
            if (token.isSuccessful) {
                val authToken = token.data
                if (authToken != null) {

                    // The key combines the avatar directory with the file's name, and the same key
                    // later forms the saved URL.
                    val fileKey = OssDir.avatar.objectDirName().build(uploadFile.name)
                    QiNiuUploadManager
                        .getInstance(DFContextPotion.currentApplication)
                        .upload(
                            QiNiuUploadManager.UploadParams(imgFilePath, fileKey,
                                "image/*", authToken.accessToken
                            ), object : QiNiuUploadManager.UploadListener {
                                override fun onStart() {
                                    defUI.showDialogEvent().call()
                                }

                                override fun onProgress(
                                    key: String,
                                    percent: Double
                                ) {
                                }

                                // Chains into doEditHeadPic, which starts its own coroutine; the
                                // saved avatar is reported by that call, not here.
                                override fun onSuccess(uploadFile: String, key: String) {
                                    // to edit avatar
                                    doEditHeadPic("https://file.cdn.example"+"/"+key);
                                }

                                override fun onFailure(key: String, err: String) {
                                    err.showNonEmptyToast()
                                }

                                override fun onComplete() {
                                    defUI.dismissDialogEvent().call()
                                }
                            })
                }
            } else {
                token.message.showNonEmptyToast()
            }
        }, isShowDialog = false)
    }

    fun getAuthenticateDetail(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The session token goes in the request map, while the user id and device country
                // go in the JSON body.
                val requestParams = mapOf("token" to userCache.string("user_token"))
                val requestBodyMap:JSONObject = JSONObject()
                requestBodyMap.put("userIdParam",userIdParam)
                requestBodyMap.put("countryId",AppComponent.deviceInfo.countryId)
                val requestBody = requestBodyMap.toString()
                val body = requestBody.toRequestBody("application/json".toMediaTypeOrNull())
                val response = UserApiService2.service.getUserAuthByUserId(requestParams, body)
                // Status 1 is cached only when data is present; a success with null data counts as
                // 0, as does any failed response.
                if(response.isSuccessful && response.data != null){
                    userCache.put("user_authentication_status",1)
                    authDetailLiveData.postValue(response.data)
                }else{
                    userCache.put("user_authentication_status",0)
                }

            }
            // onFail only logs; it neither updates the cached status nor posts details.
            onFail {
                LogUtil.error("check user authentication status fail")
            }
        }
    }
}
