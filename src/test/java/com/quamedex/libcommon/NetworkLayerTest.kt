package com.quamedex.libcommon

import android.os.Looper
import androidx.lifecycle.Observer
import app.banner.BannerProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.AppInternalErrorHandle
import com.quamedex.libbase.coroutine.JsonParseError
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.vo.PayMethodBean
import feature.FunctionView
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import standin.backend.BackendServer

/** The app's Application, as the shared code expects it (the real one comes with the app's start). */
class NetTestApplication : QuameDexApplication() {
    override fun onCreate() {
        // What the system does first: the context provider runs before the Application.
        Robolectric.buildContentProvider(DFContextPotion::class.java).create()
        super.onCreate()
    }

    override fun providePackageName(): String = "com.quamedex.zhw.abroad"
    override fun provideVersionName(): String = "3.2.9"
    override fun provideCustomFunctionView() = object : FunctionView {
        override val isEnabled = false
    }
    override fun provideBannerProvider(): BannerProvider = error("The network layer shows no banner")
}

/**
 * The network layer as AppComponent builds it, against the backend stand-in on a free port
 * (api_base_url points Api at it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetTestApplication::class)
class NetworkLayerTest {
    private lateinit var server: BackendServer
    private val appConfig = RequestParams.create(mapOf("applicationNameEnum" to "ANDROID_APP"))

    @Before
    fun start() {
        userCache.put("user_token", "")
        server = BackendServer.start("http://127.0.0.1:0/")
        System.setProperty("api_base_url", server.baseUrl())
    }

    @After
    fun stop() {
        System.clearProperty("api_base_url")
        server.stop()
    }

    private fun tokenApi(builder: Retrofit.Builder) = builder.build().create(TokenApiService::class.java)

    @Test
    fun jsonCallArrivesSignedWithTheAppHeaders() {
        val answer = runBlocking { tokenApi(AppComponent.createErrorHandlingRetrofitBuilder()).getAppConfig(appConfig) }

        assertTrue(answer.isSuccessful)
        assertEquals(listOf(0, 10000, 50000), answer.data!!.rentMoneyRanges.map { it.rentMoneyBegin })
        val got = server.received().single()
        assertEquals("/api/v1/system/app-config/detail", got.path)
        assertEquals("ANDROID_APP", got.params["applicationNameEnum"].asString)
        assertEquals("androidApp", got.headers["i-reqendpoint"])
        assertEquals("329", got.headers["i-appversion"])
        assertEquals(9, got.headers["signature_nonce"]!!.length)
        assertFalse(got.encodedAnswer)
    }

    @Test
    fun bodyChangedAfterSigningIsRefused() {
        val tampering = AppComponent.createOkHttpClient().newBuilder().addNetworkInterceptor { chain ->
            val request = chain.request()
            val body = """{"applicationNameEnum":"IOS_APP"}""".toRequestBody(request.body!!.contentType())
            chain.proceed(request.newBuilder().post(body).header("Content-Length", "${body.contentLength()}").build())
        }.build()
        val api = tokenApi(AppComponent.createErrorHandlingRetrofitBuilder().client(tampering))

        val refused = assertThrows(HttpException::class.java) { runBlocking { api.getAppConfig(appConfig) } }

        assertEquals(403, refused.code())
        assertTrue(server.received().isEmpty())
    }

    @Test
    fun unreadableAnswerFailsAsAParseError() {
        val truncating = AppComponent.createOkHttpClient().newBuilder().addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            response.newBuilder().body("""{"errcode":""".toResponseBody(response.body!!.contentType())).build()
        }.build()
        val api = tokenApi(AppComponent.createErrorHandlingRetrofitBuilder().client(truncating))

        val failure = assertThrows(Exception::class.java) { runBlocking { api.getAppConfig(appConfig) } }

        assertEquals(JsonParseError, AppInternalErrorHandle.handleException(failure))
    }

    @Test
    fun formCallArrivesAsSignedUgEncode() {
        AppComponent.deviceInfo.countryId = "2"
        userCache.put("user_token", "abc")
        val form = FormBody.Builder().add("page", "home page").build()
        val request = Request.Builder().url(server.baseUrl() + "api/v1/statisticscenter/flowStatistic/report").post(form).build()

        val status = AppComponent.createOkHttpClient().newCall(request).execute().use { it.code }

        assertEquals(200, status)
        val params = server.received().single().params
        assertEquals("home page", params["page"].asString)
        assertEquals("329", params["app_version_code"].asString)
        assertEquals("3.2.9", params["app_version_name"].asString)
        assertEquals("abc", params["token"].asString)
        assertEquals("2", params["country_id"].asString)
        AppComponent.deviceInfo.countryId = ""
    }

    @Test
    fun getCallCarriesItsQueryValuesAsWritten() {
        val request = Request.Builder().url(server.baseUrl() + "api/v1/statisticscenter/flowStatistic/report?code=a%2Bb&offer=50%25+off").build()

        val status = AppComponent.createOkHttpClient().newCall(request).execute().use { it.code }

        assertEquals(200, status)
        val params = server.received().single().params
        assertEquals(listOf("a+b", "50% off"), listOf(params["code"].asString, params["offer"].asString))
    }

    @Test
    fun decryptingBuilderReadsTheRc4Answer() {
        val answer = runBlocking { tokenApi(AppComponent.createDecryptingRetrofitBuilder()).getAppConfig(appConfig) }

        assertTrue(server.received().single().encodedAnswer)
        assertEquals("Trước khi đăng bán", answer.data!!.otherAccountSale4PublishNoticeConfig.title)
    }

    @Test
    fun tokenErrorsPostTokenExpiredEvent() {
        val events = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { events.add(it) }
        LiveEventBus.get<Boolean>("token_expired_event").observeForever(observer)
        val store = server.store()
        val replaced = store.openSession("10002", 3600)
        store.openSession("10002", 3600)
        fun payMethod(builder: Retrofit.Builder, token: String): ApiResponse<PayMethodBean> {
            userCache.put("user_token", token)
            val params = RequestParams.create(mapOf("versionType" to "4000", "versionCode" to 329))
            return runBlocking { tokenApi(builder).getPayMethod(params) }
                .also { shadowOf(Looper.getMainLooper()).idle() }
        }
        val plain = { AppComponent.createErrorHandlingRetrofitBuilder() }
        val decrypting = { AppComponent.createDecryptingRetrofitBuilder() }

        assertEquals(9006, payMethod(plain(), store.openSession("10001", 3600)).data!!.payViaCode)
        assertEquals(0, events.size)
        // The error-handling builder posts for 1000, 1002 and 1004.
        assertEquals(1000, payMethod(plain(), "").errcode)
        assertEquals(1002, payMethod(plain(), "unknown").errcode)
        assertEquals(1004, payMethod(plain(), replaced).errcode)
        assertEquals(3, events.size)
        // The decrypting builder posts for 1002 only.
        assertEquals(1000, payMethod(decrypting(), "").errcode)
        assertEquals(1004, payMethod(decrypting(), replaced).errcode)
        assertEquals(3, events.size)
        assertEquals(1002, payMethod(decrypting(), store.openSession("10001", -1)).errcode)
        assertEquals(4, events.size)
        LiveEventBus.get<Boolean>("token_expired_event").removeObserver(observer)
    }
}
