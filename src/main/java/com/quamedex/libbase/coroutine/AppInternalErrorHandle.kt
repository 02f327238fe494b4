/*
 * Turns any throwable from a network call into one of the fixed AppInternalEx results, grouping
 * transport, TLS, host, HTTP and parsing failures, so callers only branch on a small closed set.
 */
package com.quamedex.libbase.coroutine

import android.net.ParseException
import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import logging.LogUtil
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

@Keep
object AppInternalErrorHandle {
    /** Logs the throwable and maps it to the matching [AppInternalEx]. */
    fun handleException(e: Throwable): AppInternalEx {
        LogUtil.tag("api_exception").i(e, "")
        // Branches are tried from top to bottom and the first match wins. A SocketTimeoutException
        // yields ConnectionError, while a plain IOException matches no branch and becomes
        // UnknownError with its message.
        return when (e) {
            is HttpException -> HttpError

            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException,
            is EOFException -> JsonParseError

            is SSLException -> SSLError

            is SocketTimeoutException,
            is ConnectException -> ConnectionError

            is UnknownHostException -> HostError

            else -> UnknownError(e.message)
        }
    }
}
