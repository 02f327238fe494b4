/*
 * A view model that requests a KOL shop detail, the latest pending comment, an order detail and an
 * install-referrer report from HomeApiService. Each request wraps its parameters with
 * RequestParams.create, and only a successful result with non-null data is published, via
 * postValue, into that request's own LiveData field. Two flags live in caches: appCache keeps the
 * first-run upgrade flag and the splash-ad JSON, and userCache holds the token.
 */
package com.quamedex.modulehome.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.retrofit.io.DownloadCallbacks
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.OrderDetailBean
import com.quamedex.modulehome.R
import com.quamedex.modulehome.api.HomeApiService
import com.quamedex.modulehome.vo.SplashAdsVO
import kotlinx.coroutines.delay
import org.json.JSONObject
import router.UserRouterFacade

class HomepageVM : QuameDexBaseViewModel() {

    val newCommentData = MutableLiveData<Any?>()
    val orderDetailData = MutableLiveData<OrderDetailBean?>()
    val rentShopData = MutableLiveData<MineShopGameEntity>()
    val fbReferrerData = MutableLiveData<Any?>()

    fun onInitialize() {
    }

    /**
     * 检查用户是否登录
     */
    fun checkUserToken() {
        // A missing token becomes an empty string, so a null token and an empty one are handled
        // alike.
        val token = userCache.string("user_token") ?: ""
        if (token.isNotEmpty()) {

        }
    }

    /**
     * 检查App是否需要版本升级
     */
    fun checkAppUpgrade() {
        // The flag defaults to true, so the first call only clears it; every later call waits 3000
        // ms and then turns privacy mode off, but only if the router service is non-null.
        if (appCache.boolean("app_check_upgrade_at_first", true)) {
            appCache.put("app_check_upgrade_at_first", false)
        } else {
            viewModelScope.safetyLaunch {
                delay(3000L)
                UserRouterFacade.getService()?.setPrivacyMode(false)
            }
        }
    }

    fun getRentShop(kolInfoId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val json = JSONObject()
                json.put("kolInfoId", kolInfoId)
                val result = HomeApiService.getService().getKolShopDetail(RequestParams.create(json))
                // A failed request or null data posts nothing, so observers keep the previous
                // value.
                if (result.isSuccessful && result.data != null) {
                    rentShopData.postValue(result.data)
                }
            }
            onFail {

            }
        }
    }

    fun downloadAdsFile(splashAdsVO: SplashAdsVO, httpListener: DownloadCallbacks) {
        httpListener.onSuccess {
            // The local path is set before serialisation, so the JSON cached under
            // app_splash_ad_image includes where the file was stored.
            splashAdsVO.local_path = path
            appCache.put("app_splash_ad_image", GsonUtils.toJson(splashAdsVO))
        }
    }

    fun getNewComment() {
        launchUI {
            safeCoroutine {
                val result = HomeApiService.getService().getLatestWaitComment(RequestParams.create())
                if (result.isSuccessful && result.data != null) {
                    newCommentData.postValue(result.data)
                }
            }
        }
    }

    private fun loadOrderDetailData(orderId: String) {
        viewModelScope.safetyLaunch {
            val paramsMap = mapOf(
                "orderId" to orderId
            )
            val result = HomeApiService.getService().getOrderDetail(RequestParams.create(paramsMap))
            if (result.isSuccessful && result.data != null)
                orderDetailData.postValue(result.data)
            else {
                // When message is null, the fallback string resource get_data_exception is toasted
                // instead.
                result.message?.let { it.showNonEmptyToast() }
                    ?: getStringRes(DFContextPotion.currentApplication.applicationContext, R.string.get_data_exception).showNonEmptyToast()
            }
        }
    }

    fun reportFbInstallReferrerInfo(encryption: String) {
        viewModelScope.safetyLaunch {
            val paramJson = JSONObject()
            // Parses query-string text, so "a=1&b=2" becomes {"a":"1","b":"2"}. A piece with no
            // "=" is skipped, "k=v=w" keeps only "v", and a repeated key keeps its last value
            // because put overwrites.
            for (split in encryption.split("&")) {
                val p = split.split("=")
                if (p.size < 2) continue
                paramJson.put(p[0], p[1])
            }
            // deviceCode is added after parsing, so it replaces any deviceCode that came in
            // through the encryption string.
            paramJson.put("deviceCode", AppComponent.deviceInfo.deviceCode())

            LogHelper.log("PBL", "paramJson.toString() -->> $paramJson")

            val result = HomeApiService.getService().getUserInfoAscribeTo(RequestParams.create(paramJson))
            if (result.isSuccessful && result.data != null) {
                fbReferrerData.postValue(result.data)
            }
        }
    }

}
