package interceptor

import android.text.TextUtils
import logging.LogUtil
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class LogInterceptor : Interceptor {

    companion object MediaTypeChecker {
        /**
         * Each subtype predicate returns false for a null media type and otherwise looks for a
         * substring of the lowercased subtype, so "application/problem+json" counts as JSON.
         */
        val isFormUrlEncoded: (type: MediaType?) -> Boolean = { type ->

            if (type?.subtype == null) {
                false
            } else {
                type.subtype.lowercase(Locale.ROOT).contains("x-www-form-urlencoded")
            }
        }

        val isHtml: (type: MediaType?) -> Boolean = { type ->

            if (type?.subtype == null) {
                false
            } else {
                type.subtype.lowercase(Locale.ROOT).contains("html")
            }
        }

        val isJson: (type: MediaType?) -> Boolean = { type ->

            if (type?.subtype == null) {
                false
            } else {
                type.subtype.lowercase(Locale.ROOT).contains("json")
            }
        }

        val isPlain: (type: MediaType?) -> Boolean = { type ->

            if (type?.subtype == null) {
                false
            } else {
                type.subtype.lowercase(Locale.ROOT).contains("plain")
            }
        }

        /**
         * This compares the top-level type exactly, so "text/csv" is text even though no subtype
         * predicate matches it.
         */
        val isText: (type: MediaType?) -> Boolean = { type ->

            if (type?.type == null) {
                false
            } else {
                "text" == type.type
            }
        }

        /**
         * A type is text-like when any one predicate matches; "image/png" fails all six, so its
         * body is never read for the log.
         */
        val isTextLike: (type: MediaType?) -> Boolean = { type ->

            if (type?.type == null) {
                false
            } else {
                isText.invoke(type) ||
                        isPlain.invoke(type) ||
                        isJson.invoke(type) ||
                        isFormUrlEncoded.invoke(type) ||
                        isHtml.invoke(type) ||
                        isXml.invoke(type)
            }
        }

        val isXml: (type: MediaType?) -> Boolean = { type ->

            if (type?.subtype == null) {
                false
            } else {
                type.subtype.lowercase(Locale.ROOT).contains("xml")
            }
        }

        //将unicode的字符串转为utf-8的中文字符串
        val decodeUnicode: (theString: String?) -> String = { theString ->
            var aChar: Char
            var outBuffer = StringBuffer()
            if (theString == null) {
                ""
            } else {
                val len = theString.length
                var x = 0
                while (x < len) {
                    aChar = theString[x]
                    if (aChar == '\\') {
                        if (x < len - 5 && (theString[x + 1] == 'u' || theString[x + 1] == 'U')) {
                            // If the four characters are not hex, only the backslash is copied and
                            // the scan goes on at the 'u', leaving the text as it was.
                            try {
                                val value: Int = theString.substring(x + 2, x + 6).toInt(16)
                                outBuffer.append(value.toChar())
                                x += 5
                            } catch (e: NumberFormatException) {
                                //16进制parsing错误
                                outBuffer.append(aChar)
                            }
                        } else {
                            outBuffer.append(aChar)
                        }
                    } else {
                        outBuffer.append(aChar)
                    }
                    x++
                }
                outBuffer.toString()
            }
        }
    }

    private val bodyToString: (request: Request) -> String = { request ->

        try {
            // An IOException while writing the body yields a fixed placeholder instead of failing
            // the request.
            val copy: Request = request.newBuilder().build()

            val buffer = Buffer()

            copy.body?.writeTo(buffer)

            buffer.readUtf8()
        } catch (e: IOException) {
            "something error when show requestBody"
        }
    }

    private val logRequest: (request: Request) -> Unit = { request ->

        try {
            val url = request.url.toString()

            val headers = request.headers

            // Nothing is logged for a request without a body or without a body content type, such
            // as a GET with no body; any exception is only printed, so logging never stops the
            // request.
            request.body?.let { body ->

                body.contentType()?.let { mediaType ->

                    val requestLog = "request => " +
                            "$url?${bodyToString(request)}" +
                            "[method = ${request.method}]" +
                            "[url = $url]" +
                            "[\nheaders = $headers]" +
                            "[mediaType = $mediaType]"

                    LogUtil.log(requestLog)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val logResposne: (response: Response) -> Response =
        logResposne@{ response ->
            val log = StringBuilder()
            log.append("response => ")
            log.append("[url = ${response.request.url}]")
            log.append("[code = ${response.code}]")
            log.append("[protocol = ${response.protocol}]")
            log.append("[headers = ${response.headers}]")

            if (!TextUtils.isEmpty(response.message)) {
                log.append("[message = ${response.message}]")
            }

            try {
                response.body?.let { body ->
                    if (MediaTypeChecker.isTextLike.invoke(body.contentType())) {
                        log.append("[mediaType = ${body.contentType()}]")
                        val newBody = response.newBuilder().build().body

                        newBody?.let { nb ->
                            val source = nb.source()
                            // Requesting Long.MAX_VALUE buffers the whole body, and reading from a
                            // clone of that buffer leaves the bytes for whoever consumes the
                            // response next.
                            source.request(Long.MAX_VALUE)
                            val buffer = source.buffer.clone()
                            val bodyText = buffer.readString(Charsets.UTF_8)
                            // The URL is lowercased first, so "AppV2" also triggers unicode
                            // decoding; other bodies are logged as received.
                            val requestUrl = response.request.url.toString().lowercase(Locale.ROOT)
                            //要在区分appv1和appv2基础上做！！！
                            val decode =
                                if (requestUrl.contains("appv2")) MediaTypeChecker.decodeUnicode.invoke(
                                    bodyText
                                ) else bodyText
                            log.append("\n $decode")
                        }
                    } else {
                        LogUtil.log(log.toString())
                        return@logResposne response
                    }
                }
            } catch (e: Exception) {
                // A failure while reading the body is added to the log, and the original response
                // is still returned.
                log.append("\n [body = error -> ${e.message}]")
            }
            LogUtil.log(log.toString())
            response
        }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        logRequest.invoke(request)
        // The request is logged before it is sent; an exception from chain.proceed reaches the
        // caller and nothing is logged for that response.
        return logResposne(chain.proceed(request))
    }


}
