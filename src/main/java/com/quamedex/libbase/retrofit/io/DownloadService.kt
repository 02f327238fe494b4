package com.quamedex.libbase.retrofit.io

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 用于下载文件的接口。
 */
interface DownloadService {

    /**
     * 以流的方式下载文件。
     * fileUrl: 下载链接
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

}
