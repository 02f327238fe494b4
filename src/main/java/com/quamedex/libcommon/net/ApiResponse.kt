package com.quamedex.libcommon.net

/**
 * The backend's answer to every API call: errcode 0 is success, any other value is an error whose
 * text is in message (1000, 1002 and 1004 mean the log-in token is missing, expired or replaced).
 * status is 1 on success and 0 otherwise. A missing errcode reads as -1, so it never counts as
 * success.
 */
class ApiResponse<T>(
    var data: T? = null,
    var errcode: Int = -1,
    var message: String? = null,
    var status: Int = 0
) {
    val isSuccessful: Boolean
        get() = errcode == 0

    /**
     * Runs block with this response when it succeeded; returns the response either way.
     */
    inline fun whenIsSuccess(block: (ApiResponse<T>) -> Unit): ApiResponse<T> {
        if (isSuccessful) {
            block(this)
        }
        return this
    }
}
