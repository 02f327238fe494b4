/*
 * OkHttp interceptor that hands a request's business parameters to a ParamProcessor and rebuilds
 * the request from what it returns. Parameters come from the query of GET requests or from a
 * FormBody on POST requests; form values are URL-decoded first, and the processed map is written
 * back as query parameters or as a new form body. Headers from getHeaders are set on every
 * request, whatever its method. Without a processor the request goes on with the same content.
 */
package interceptor

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestParamInterceptor : Interceptor{

    /**
     * Read on each request, so a processor set later applies to all requests after the change.
     */
    private var paramProcessor: ParamProcessor? = null

    companion object ParamUtils {

        private val queryParams: (url: HttpUrl) -> Map<String, String> = {

            val params: MutableMap<String, String> = mutableMapOf()

            for (parameterName in it.queryParameterNames) {
                // queryParameter gives the first value of a repeated name, and a name without a
                // value, such as "?a", becomes an empty string.
                params[parameterName] = it.queryParameter(parameterName).orEmpty()
            }
            params
        }

        private val fromBodyParams: (body: FormBody?) -> Map<String, String> = { body ->

            val params: MutableMap<String, String> = mutableMapOf()

            body?.let {

                for (i in 0 until it.size) {
                    // Names are decoded here; values stay percent-encoded and decodeUrlValues
                    // decodes them later. A repeated name keeps its last value.
                    params[it.name(i)] = it.encodedValue(i)
                }
            }

            params
        }

        private val decodeUrlValues: (params: Map<String, String>) -> Map<String, String> = { params ->

            if (params.isEmpty()) {
                params
            } else {
                val decodedParams: MutableMap<String, String> = mutableMapOf()

                try {
                    for ((name, value) in params) {
                        // URLDecoder also turns '+' into a space, so "a+b%21" becomes "a b!"; if
                        // decoding throws, the loop stops and only the pairs decoded so far are
                        // returned.
                        decodedParams[name] = URLDecoder.decode(value, "UTF-8")
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                decodedParams
            }
        }

    }

    private val rewriteRequest: (originalRequest: Request) -> Request = { originalRequest ->

        val requestUrl = originalRequest.url

        val newRequestBuilder = originalRequest.newBuilder()

        //只有GET和POST会携带业务参数
        if (originalRequest.method == "GET" || originalRequest.method == "POST") {

            //取出业务参数
            val bizParams: Map<String, String>? = if (originalRequest.method == "GET") {
                //网络请求方法是GET
                queryParams.invoke(requestUrl)
            } else if (originalRequest.body is FormBody) {
                //网络请求方法是POST且RequestBody是FormBody
                fromBodyParams.invoke(originalRequest.body as FormBody)
            } else {
                // A POST body that is not a FormBody, such as a JSON body, keeps its content; only
                // the headers are applied to it.
                null
            }

            if (bizParams != null) {

                paramProcessor?.apply {

                    // URL decode 数据; GET query values come from HttpUrl already decoded
                    val decodeUrlValues = if (originalRequest.method == "GET") bizParams else decodeUrlValues.invoke(bizParams)

                    //处理参数
                    val processedParams = this.processParams(decodeUrlValues, requestUrl.toUrl().toString())

                    if (originalRequest.method == "GET") {

                        //网络请求方法是GET

                        //创建新的requestUrl
                        val reqUrlBuilder = requestUrl.newBuilder()

                        for ((name, value) in processedParams) {
                            // setQueryParameter replaces every existing value of that name, and
                            // query parameters the processor leaves out of its map stay in the
                            // URL.
                            reqUrlBuilder.setQueryParameter(name, value)
                        }
                        newRequestBuilder.url(reqUrlBuilder.build())
                    } else {

                        //网络请求方法是POST

                        //创建新的FormBody
                        val newFormBody = FormBody.Builder()

                        for ((name, value) in processedParams) {
                            newFormBody.add(name, value)
                        }

                        // The form body is replaced entirely, so fields missing from the processed
                        // map are dropped; FormBody.Builder.add encodes the decoded values again.
                        newRequestBuilder.post(newFormBody.build())
                    }
                }
            }
        }

        // 处理Header
        paramProcessor?.apply {
            val requestHeaders = this.getHeaders(requestUrl.toUrl().toString())

            for ((name, value) in requestHeaders) {
                // header replaces any existing value with the same name instead of adding a second
                // one.
                newRequestBuilder.header(name, value)
            }
        }

        newRequestBuilder.build()
    }

    fun setParamProcessor(paramProcessor: ParamProcessor?) {
        this.paramProcessor = paramProcessor
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(rewriteRequest.invoke(chain.request()))
    }
}
