package sign

import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Signs requests whose parameters interceptor.RequestParamInterceptor does not rewrite.
 *
 * Protocol: a GET query or a POST form is replaced by RequestParamInterceptor with the single
 * parameter ug_encode (the app's parameters plus timestamp, signature_nonce and signature, as a
 * URL-encoded query string, RC4-encrypted into hex). Any other body (the JSON of RequestParams)
 * is sent as it is with the headers timestamp (seconds), signature_nonce and signature =
 * SignUtil.getSign of {body, path, timestamp, signature_nonce}. Both clients carry the headers of
 * AppComponent (token, i-*) on every request.
 */
class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || body is FormBody) {
            return chain.proceed(request)
        }
        val buffer = Buffer()
        body.writeTo(buffer)
        val bytes = buffer.readByteArray()
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        val nonce = SignUtil.getRandomString(9)
        val signature = SignUtil.getSign(
            mapOf(
                "body" to String(bytes, Charsets.UTF_8),
                "path" to request.url.encodedPath,
                "timestamp" to timestamp,
                "signature_nonce" to nonce
            )
        )
        return chain.proceed(
            request.newBuilder()
                .header("timestamp", timestamp)
                .header("signature_nonce", nonce)
                .header("signature", signature)
                .method(request.method, bytes.toRequestBody(body.contentType()))
                .build()
        )
    }
}
