/*
 * Retrofit declarations for the login-center endpoints: account, TikTok and Google auth logins,
 * SMS code sending, phone login and phone binding. Every call is a suspend POST that sends a
 * RequestParams body and receives a reply wrapped in ApiResponse. The companion holds two lazily
 * created implementations, each built from a different AppComponent Retrofit builder, and callers
 * obtain one of them through getService2.
 */
package com.quamedex.modulelogin.api

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulelogin.vo.LoginResultBean
import com.quamedex.modulelogin.vo.UserAuthVO
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApiService {
    
    @POST("api/v1/logincenter/login/getCountLogin")
    suspend fun getCountLogin(
        @Body requestBody: RequestParams
    ): ApiResponse<Any>
    
    @POST("api/v1/logincenter/login/doAuthLogin")
    suspend fun doAuthLogin(
        @Body requestBody: RequestParams
    ): ApiResponse<LoginResultBean>

    @POST("api/v1/logincenter/login/doTikTokAuthLogin")
    suspend fun doTikTokAuthLogin(
        @Body requestBody: RequestParams
    ): ApiResponse<LoginResultBean>
    
    /**
     * With a leading slash, Retrofit resolves this path from the host root and drops any path
     * segment of the base URL; the paths without one are resolved relative to that base path.
     */
    @POST("/api/v1/logincenter/login/phone/vcode/send/sms")
    suspend fun sendPhoneVcodeSms(
        @Body requestBody: RequestParams
    ): ApiResponse<Any>
    
    @POST("/api/v1/logincenter/login/doAppPhoneLogin")
    suspend fun doAppPhoneLogin(
        @Body requestBody: RequestParams
    ): ApiResponse<UserAuthVO>

    /**
     * Binds the phone number, proven by its SMS code, to the logged-in user.
     */
    @POST("/api/v1/logincenter/login/phone/bind")
    suspend fun bindPhone(
        @Body requestBody: RequestParams
    ): ApiResponse<Any>

    @POST("api/v1/logincenter/login/doGoogleAuthLogin")
    suspend fun doGoogleAuthLogin(
        @Body requestBody: RequestParams
    ): ApiResponse<LoginResultBean>

    companion object {
        // Service built from the first Retrofit builder; not exposed
        private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createDecryptingRetrofitBuilder()
                .build()
                .create(LoginApiService::class.java)
        }

        // Built on first access and, under SYNCHRONIZED, only once even when callers arrive
        // concurrently.
        private val service2Lazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(LoginApiService::class.java)
        }

        fun getService2(): LoginApiService = service2Lazy.value
    }
}
