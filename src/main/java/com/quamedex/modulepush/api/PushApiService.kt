/*
 * Declares the Retrofit endpoint that registers a device for push notifications. Its companion
 * holds service instances that are built lazily from two different AppComponent Retrofit builders.
 */
package com.quamedex.modulepush.api

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PushApiService {
    //注册通知设备
    @POST("/api/v1/notify/push/register/device")
    suspend fun registerDevice(@Body route: RequestBody): ApiResponse<Any>

    companion object {
        private val service by lazy {
            AppComponent.createDecryptingRetrofitBuilder().build().create(
                PushApiService::class.java
            )
        }
        // This instance is created on first access from the error-handling builder, and
        // uploadFCMToken calls the endpoint through it.
        val service2 by lazy {
            AppComponent.createErrorHandlingRetrofitBuilder().build().create(
                PushApiService::class.java
            )
        }
    }
}
