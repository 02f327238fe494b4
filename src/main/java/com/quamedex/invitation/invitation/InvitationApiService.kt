/*
 * Declares the Retrofit endpoints for the invitation and marketing reward features. Each method is
 * a suspend POST that takes a RequestParams body and returns an ApiResponse wrapping its result
 * bean, so callers must run it inside a coroutine. The companion object lazily builds one shared
 * instance from AppComponent's error-handling Retrofit builder. Screens and view models reach
 * every endpoint through that single service.
 */
package com.quamedex.invitation.invitation

import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.InvitationProfitBean
import com.quamedex.entity.InvitationRecordBean
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import kotlin.LazyThreadSafetyMode
import retrofit2.http.Body
import retrofit2.http.POST

interface InvitationApiService {

    /**
     * 查询分享与注册用户得到的金额配置
     */
    @POST("api/v1/marketing/getShareOrRegConfigNew")
    suspend fun fetchShareOrRegConfig(@Body requestBody: RequestParams): ApiResponse<InvitationConfigBean>

    /**
     * 新增、编辑分享用户得到的金额（或注册奖励金额）
     */
    @POST("api/v1/marketing/shareAndRegAddMoney")
    suspend fun shareAndRegAddMoney(@Body requestBody: RequestParams): ApiResponse<InvitationRecordBean>

    /**
     * 保存营销信息
     */
    @POST("api/v1/marketing/save")
    suspend fun saveMarketing(@Body requestBody: RequestParams): ApiResponse<Any>

    /**
     * 统计用户分享收益
     */
    @POST("api/v1/marketing/countShareInfo")
    suspend fun countShareInfo(@Body requestBody: RequestParams): ApiResponse<InvitationProfitBean>

    /**
     * 查询分享用户收益记录
     */
    @POST("api/v1/marketing/list")
    suspend fun listInvitationRecords(@Body requestBody: RequestParams): ApiResponse<InvitationRecordBean>
    companion object {
        // SYNCHRONIZED lazy builds the instance on first access under a lock, so threads that race
        // on that first access still get the same object, and later reads skip building.
        val service: InvitationApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppComponent.createErrorHandlingRetrofitBuilder()
                .build()
                .create(InvitationApiService::class.java)
        }
    }
}
