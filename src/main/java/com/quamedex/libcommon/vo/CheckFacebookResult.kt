/*
 * Holds an account string and a header status, which is -2 unless a value is passed.
 */
package com.quamedex.libcommon.vo

data class CheckFacebookResult(
    val fbAccount: String,
    /**
     * 请求头信息
     * */
    val requestHeaderStatus: Int = -2
)
