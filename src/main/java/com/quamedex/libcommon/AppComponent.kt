/*
 * Builds the HTTP stack: two OkHttpClient variants and three Retrofit builder variants on top of
 * them. Both clients fold every request's parameters into one signed, encrypted ug_encode value
 * and attach shared headers. The Retrofit builders layer converters, call adapters and response
 * callbacks over those clients. Request data comes from deviceInfo, userCache and the
 * Application's version name, and is read afresh for each request, so changes to them apply to the
 * next call. The decrypting and error-handling builders post token_expired_event on LiveEventBus
 * for certain ApiResponse error codes, and PowerGson parse failures go to the log and Crashlytics
 * once installJsonParseCallback has run.
 */
package com.quamedex.libcommon

import android.os.Build
import com.coco.gson.power.PowerGson
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.HttpsUtils
import com.quamedex.libcommon.constant.DeviceInfoVO
import com.quamedex.libcommon.extension.millisToSeconds
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.utils.DeviceInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.jeremyliao.liveeventbus.LiveEventBus
import converter.Callback
import converter.Encryptor
import converter.GsonConverterFactory
import logging.LogUtil
import interceptor.LogInterceptor
import interceptor.ParamProcessor
import interceptor.RequestParamInterceptor
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retry.RetryCallAdapterFactory
import result.ResultCallAdapterFactory
import sign.SignInterceptor
import sign.SignUtil

object AppComponent {

    private const val SKEY_JSON_PARSE = "json_parse"

    /**
     * A single shared instance whose language, country, ad-source and instance-id fields are read
     * on every request, so updating them changes what later requests send.
     */
    @JvmStatic
    val deviceInfo: DeviceInfoVO = DeviceInfoVO()
    var debugMode: Boolean = false
    var sourceCode: String = ""
    var inviteActivityId: String = ""
    var countryCode: String = ""
    var languageCode: String = ""
    /**
     * The cached thread pool is created once, on first access, under a lock, so concurrent first
     * callers still get the same pool.
     */
    @JvmStatic
    internal val executorService: ExecutorService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Executors.newCachedThreadPool()
    }

    /**
     * Returns a new map on each call, so the token header carries whatever token is stored at the
     * time of the request.
     */
    private fun buildCommonHeaders(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("token", userCache.string("user_token"))
            put("i-languageId", deviceInfo.paramApiLang)
            put("i-countryId", deviceInfo.countryId)
            put("i-osVersion", Build.VERSION.SDK_INT.toString())
            put("i-appVersion", "329")
            put("i-reqEndPoint", "androidApp")
            put("User-Agent", DeviceInfo.getUserAgent())
        }
    }

    @JvmStatic
    fun createOkHttpClient(): OkHttpClient {
        // Called for each request: it copies the caller's parameters, adds or overwrites the fixed
        // fields, signs the whole set and returns it as a single encrypted value.
        val paramProcessor = object : ParamProcessor {
            override fun processParams(
                originalParams: Map<String, String>,
                url: String
            ): Map<String, String> {
                // Copying leaves the caller's map untouched; any caller key equal to a fixed field
                // below is overwritten, so callers cannot set their own token, timestamp and
                // similar fields.
                val params = HashMap(originalParams)
                params["android_app_id"] = deviceInfo.deviceInstanceId
                params["timestamp"] = (System.currentTimeMillis().millisToSeconds()).toString()
                params["token"] = userCache.string("user_token")
                params["i-reqEndPoint"] = "androidApp"
                params["app_version_code"] = "329"
                params["app_version_name"] = QuameDexApplication.getCurrentVersionName()
                params["app_channel"] = DeviceInfo.channel
                // Nine characters from SignUtil.getRandomString are drawn on each request and
                // included in the signed set.
                val nonce = SignUtil.getRandomString(9)
                params["signature_nonce"] = nonce
                params["l"] = deviceInfo.paramApiLang
                params["add_from"] = deviceInfo.paramApiAdFrom
                params["country_id"] = deviceInfo.countryId
                params["i-countryId"] = deviceInfo.countryId
                // The signature must be computed after every other field is set and before
                // signature itself is added; a field put after this line would be sent but not
                // covered by the signature.
                val sign = SignUtil.getSign(params)
                params["signature"] = sign
                // The query string includes the signature, so the signed fields and their
                // signature travel together inside one value.
                val queryString = SignUtil.serialize(SignUtil.toQueryString(params, true))
                val encrypted = CipherUtils.encrypt(
                    queryString,
                    "RC4_SECRET_KEY"
                ).uppercase()
                // Only ug_encode is returned, so none of the original parameters are handed back
                // individually.
                return mapOf("ug_encode" to encrypted)
            }

            override fun getHeaders(url: String): Map<String, String> = buildCommonHeaders()
        }

        val inter = RequestParamInterceptor().apply {
            setParamProcessor(paramProcessor)
        }
        // Timeouts are 30 seconds each. RequestParamInterceptor is added before SignInterceptor,
        // so SignInterceptor sees the request after its parameters were replaced, and the log
        // interceptor, added only in debug builds, comes last.
        return OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(inter)
            .addInterceptor(SignInterceptor())
            .apply {
                // The SSL parameters are built from the raw resource garronia each time a client
                // is created, and both their socket factory and their trust manager are installed.
                val sslParams = HttpsUtils.getSslSocketFactory(
                    DFContextPotion.currentContext.resources.openRawResource(R.raw.garronia)
                )
                sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                if (LogHelper.isDebug) {
                    addInterceptor(LogInterceptor())
                }
            }.build()
    }

    /**
     * Has the same parameter processing and headers as createOkHttpClient, but uses 10-second
     * timeouts and sets no SSL factory from the raw resource, so the builder's default TLS
     * settings apply.
     */
    @JvmStatic
    fun createFastOkHttpClient(): OkHttpClient {
        // This processor is identical to the one in createOkHttpClient, so a change to the
        // parameter set has to be made in both.
        val paramProcessor = object : ParamProcessor {
            override fun processParams(
                originalParams: Map<String, String>,
                url: String
            ): Map<String, String> {
                val params = HashMap(originalParams)
                params["android_app_id"] = deviceInfo.deviceInstanceId
                params["timestamp"] = (System.currentTimeMillis().millisToSeconds()).toString()
                params["token"] = userCache.string("user_token")
                params["i-reqEndPoint"] = "androidApp"
                params["app_version_code"] = "329"
                params["app_version_name"] = QuameDexApplication.getCurrentVersionName()
                params["app_channel"] = DeviceInfo.channel
                val nonce = SignUtil.getRandomString(9)
                params["signature_nonce"] = nonce
                params["l"] = deviceInfo.paramApiLang
                params["add_from"] = deviceInfo.paramApiAdFrom
                params["country_id"] = deviceInfo.countryId
                params["i-countryId"] = deviceInfo.countryId
                val sign = SignUtil.getSign(params)
                params["signature"] = sign
                val queryString = SignUtil.serialize(SignUtil.toQueryString(params, true))
                val encrypted = CipherUtils.encrypt(
                    queryString,
                    "RC4_SECRET_KEY"
                ).uppercase()
                return mapOf("ug_encode" to encrypted)
            }

            override fun getHeaders(url: String): Map<String, String> = buildCommonHeaders()
        }

        val inter = RequestParamInterceptor().apply {
            setParamProcessor(paramProcessor)
        }
        // Here SignInterceptor runs first, so it sees the request before its parameters are
        // replaced by ug_encode.
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(SignInterceptor())
            .addInterceptor(inter)
            .apply {
                if (LogHelper.isDebug) {
                    addInterceptor(LogInterceptor())
                }
            }.build()
    }

    /**
     * Each call builds a new client through createFastOkHttpClient, so separately made builders do
     * not share a client. Retrofit tries factories in the order added: ScalarsConverterFactory
     * takes String and primitive bodies, Gson takes the rest, and RetryCallAdapterFactory is asked
     * before ResultCallAdapterFactory.
     */
    @JvmStatic
    fun createRetrofitBuilder(): Retrofit.Builder {
        val converterFactory = GsonConverterFactory.create(GsonUtils.gson)
        return Retrofit.Builder()
            .baseUrl(Api.baseUrl)
            .client(createFastOkHttpClient())
            .addCallAdapterFactory(RetryCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(converterFactory)
    }

    /**
     * Works like createRetrofitBuilder, but on the 30-second client with the garronia SSL setup.
     * Its converter decrypts each body before Gson parses it and signals token expiry.
     */
    @JvmStatic
    fun createDecryptingRetrofitBuilder(): Retrofit.Builder {
        val gsonConverterFactory = GsonConverterFactory.create(GsonUtils.gson).apply {
            setEncryptor(object : Encryptor {
                override fun decrypt(encorded: String): String {
                    // A null decryption result makes this method return an empty string instead of
                    // throwing.
                    var rslt = CipherUtils.decrypt(encorded, "RC4_SECRET_KEY")
                        ?: return ""
                    // Decoding runs after decryption; URLDecoder also turns each '+' into a space
                    // and throws IllegalArgumentException on malformed percent sequences.
                    rslt = URLDecoder.decode(rslt, "UTF-8")
                    // Logs the full decoded body of every response.
                    LogUtil.d(rslt)
                    return rslt
                }

            })
            // Receives each parsed object; only an ApiResponse with errcode 1002 posts true on
            // token_expired_event, and every other code or type passes silently.
            setCallback(Callback { any ->
                if (any is ApiResponse<*>) {
                    if (any.errcode == 1002){
                        //token 失效
                        LiveEventBus.get<Boolean>("token_expired_event").post(true)
                    }
                }
            })
        }
        // The header i-respEncrypt: 1 asks the backend for the encoded answer this converter
        // decodes (RC4 of the URL-encoded JSON, as hex); without it the answer is plain JSON.
        val client = createOkHttpClient().newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("i-respEncrypt", "1").build())
            }.build()
        // The client is a copy of createOkHttpClient's builder with one interceptor appended after
        // its own; header() replaces any earlier i-respEncrypt value.
        return Retrofit.Builder()
            .baseUrl(Api.baseUrl)
            .client(client)
            .addCallAdapterFactory(RetryCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(gsonConverterFactory)
    }

    /**
     * Uses the 30-second client without response decryption or the i-respEncrypt header, and
     * treats errcodes 1000, 1002 and 1004 alike, each posting true on token_expired_event.
     */
    @JvmStatic
    fun createErrorHandlingRetrofitBuilder(): Retrofit.Builder {
        val gsonConverterFactory =
            GsonConverterFactory.create(GsonUtils.gson).apply {
                setCallback(Callback { any ->
                    if (any is ApiResponse<*>) {
                        if (any.errcode == 1002 || any.errcode == 1000 || any.errcode == 1004) {
                            //token 失效
                            LiveEventBus.get<Boolean>("token_expired_event").post(true)
                        }
                    }
                })
            }
        return Retrofit.Builder()
            .baseUrl(Api.baseUrl)
            .client(createOkHttpClient())
            .addCallAdapterFactory(RetryCallAdapterFactory.create(1))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(gsonConverterFactory)
    }

    /**
     * The exception is built only to carry the type, the field name and the JSON token actually
     * found; it is logged under the json_parse tag and recorded to Crashlytics as non-fatal, and
     * it is never thrown here.
     */
    private fun reportJsonParseError(
        type: TypeToken<*>,
        name: String,
        token: JsonToken,
    ) {
        val throwable =
            IllegalArgumentException("Json类型解析异常：$type#$name，后台返回的类型为：$token")
        LogUtil.tag(SKEY_JSON_PARSE)
            .e(throwable, "")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Registers the callback globally with PowerGson; AppModuleInit.initComponents calls this, and
     * until then parse failures do not reach reportJsonParseError.
     */
    internal fun installJsonParseCallback() {
        PowerGson.setJsonParseExceptionCallback { typeToken, name, jsonToken ->
            reportJsonParseError(typeToken, name, jsonToken)
        }
    }

}
