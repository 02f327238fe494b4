/*
 * Declares a Retrofit endpoint that posts RequestParams and returns a page of seat-rent goods, and
 * exposes two proxies of it. service is built from the decrypting builder and service2 from the
 * error-handling builder. Each proxy is created once, under a lock, the first time it is read.
 */
package com.quamedex.ads.api

import com.quamedex.entity.GoodsInfoBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import retrofit2.http.Body
import retrofit2.http.POST

interface AdsApiService {

    @POST("api/v1/gamecenter/account/seat/rent/page")
    suspend fun fetchSeatRentPage(@Body param: RequestParams): ApiResponse<GoodsInfoBean?>
    companion object{
        val service: AdsApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createDecryptingRetrofitBuilder()
                .build()
                .create(AdsApiService::class.java)
        }
        val service2: AdsApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(AdsApiService::class.java)
        }
    }
}
