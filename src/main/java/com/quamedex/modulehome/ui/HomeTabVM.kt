/*
 * Backs the home tab: each public method launches a coroutine that calls one home or rent endpoint
 * and posts the parsed result into one of the LiveData fields below, which the screen observes.
 * Requests are independent and share no state beyond those fields, so they can be called in any
 * order. On a failed call most methods post nothing and leave the last value in place; a few post
 * null or an empty list instead, so observers can tell the outcomes apart. The coupon result
 * persists until clearLoginState resets it.
 */
package com.quamedex.modulehome.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.entity.BannerItem
import com.quamedex.entity.CouponReceivedBean
import com.quamedex.entity.HotGame
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.NewComerActivitiesBean
import com.quamedex.entity.RewardVideoBean
import com.quamedex.entity.SearchHotKeyBean
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.modulehome.api.HomeApiService
import com.quamedex.modulerent.api.RentApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import kotlinx.coroutines.GlobalScope
import org.json.JSONArray
import org.json.JSONObject

class HomeTabVM : QuameDexBaseViewModel() {
    /**
     * Posted true before the first home index request and false after the last one; a refresh call
     * never sets it true, but still posts false at the end.
     */
    val loading = MutableLiveData<Boolean>()
    val newcomerActivities = MutableLiveData<NewComerActivitiesBean>()
    /**
     * Nullable because a successful response with no games list posts null rather than an empty
     * list.
     */
    val gameTabs = MutableLiveData<List<HotGame>?>()
    val networkError = MutableLiveData<Boolean>()
    val hotAnchors = MutableLiveData<List<HotAnchor>>()
    val banners = MutableLiveData<List<BannerItem>>()
    /**
     * Empty list means the request succeeded with no floats; null means the request failed.
     */
    val blindBoxFloats = MutableLiveData<List<BannerItem>?>()
    private val newcomerSwitch = MutableLiveData<Int?>()
    val dialogConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val bottomDialogConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val diamondConfig = MutableLiveData<ActivitiesDialogConfigBean>()
    val activeEnter = MutableLiveData<ZeroEnterBean>()
    /**
     * Holds the last coupon claim result across logins until cleared.
     */
    val couponResult = MutableLiveData<CouponReceivedBean?>()
    val searchHotKeyword = MutableLiveData<SearchHotKeyBean?>()
    val rewardVideoQualification = MutableLiveData<RewardVideoBean?>()
    val remainHint = MutableLiveData<String>()

    /**
     * 登录状态变化时清除上一个用户的领券结果
     */
    fun clearLoginState() {
        // Assigns value directly instead of posting, so this must be called on the main thread, as
        // LiveData requires for setValue.
        couponResult.value = null
    }

    // 上报AF次留
    private suspend fun reportAF(context: Context) {
        val params = mapOf("appsflyerId" to "")
        // The flow stops silently on an unsuccessful response or a missing reportFlag, so no event
        // is sent in either case.
        HomeApiService.getService().getAppsFlyerReportFlag(RequestParams.create(params = params)).apply {
            if (!isSuccessful)
                return
            val flag = data?.reportFlag ?: return
            // Only a flag of exactly 1 triggers the report; any other value ends the call without
            // side effects.
            if (flag == 1) {
                val time = DateTimeUtils.formatMillis(System.currentTimeMillis())
                val eventParams = mapOf("openTime" to time)
                // The same timestamp goes out twice, once as a map and once as a Bundle, because
                // eventReport takes both forms.
                val bundle = Bundle()
                bundle.putString("openTime", time)
                EventTracking.eventReport("ug_next_day_retention", eventParams, bundle)
                // Sent with the same params as the flag query.
                HomeApiService.getService().reportInstall(RequestParams.create(params = params))
            }
        }
    }

    fun reportActivitiesDialog(popupId: String, popUpBusiness: Int) {
        launchUI {
            safeCoroutine {
                val params = mapOf(
                    "deviceCode" to AppComponent.deviceInfo.deviceCode(),
                    "popupId" to popupId,
                    "popUpBusiness" to popUpBusiness
                )
                // The response is not read; this call only reports that a popup was shown.
                RentApiService.service2.reportPopup(RequestParams.create(params = params))
            }
        }
    }

    fun requestHomeIndexData(context: Context, isRefresh: Boolean, isActiveRefresh: Boolean) {
        // With no network, only networkError is posted; loading is never raised, so there is no
        // loading state to clear.
        if (!NetworkUtils.isAvailable(context)) {
            networkError.postValue(true)
            return
        }
        if (!isRefresh)
            loading.postValue(true)
        launchUI {
            // The three requests run one after another, so a slow banner call delays the anchor
            // and game tab results.
            safeCoroutine {
                //广告
                HomeApiService.getService().getAdvertisementList(RequestParams.create(params = mapOf("enabledStatus" to 1, "position" to 4011)))
                    .apply {
                        if (isSuccessful)
                            // A null list in a successful response becomes an empty list, so
                            // observers never receive null here.
                            banners.postValue(this.data?.list ?: listOf())
                    }
                //主播
                HomeApiService.getService().getHotAnchorList(RequestParams.create(params = mapOf("enabledStatus" to 1)))
                    .apply {
                        if (isSuccessful)
                            hotAnchors.postValue(data?.list ?: listOf())
                    }
                //游戏选项卡
                HomeApiService.getService().getHotGameTabs(
                    RequestParams.create(
                        params = mapOf(
                            "requestType" to 1, "categoryType" to 1, "positionCode" to "UA002"
                        )
                    )
                )
                    .apply {
                        if (isSuccessful)
                            gameTabs.postValue(data?.games)
                    }
                // Reached only after all three calls complete; an unsuccessful response still
                // reaches this line, since isSuccessful only gates each post.
                loading.postValue(false)
            }
            onFail {
                // Clears the flag from the onFail handler too, so loading is not left at true.
                loading.postValue(false)
            }
        }
    }

    /**
     * Repeats only the game tab request from requestHomeIndexData, for reloading the tabs alone,
     * and does not touch the loading field.
     */
    fun getGameTabs() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                //游戏选项卡
                HomeApiService.getService().getHotGameTabs(
                    RequestParams.create(
                        params = mapOf(
                            "requestType" to 1, "categoryType" to 1, "positionCode" to "UA002"
                        )
                    )
                )
                    .apply {
                        if (isSuccessful)
                            gameTabs.postValue(data?.games)
                    }
            }
        }
    }

    fun checkRewardVideoQualification() {
        launchUI {
            safeCoroutine {
                //检查激励视频频次权限
                HomeApiService.getService().checkRewardVideoQualification(RequestParams.create(params = mutableMapOf<String, Any>()))
                    .apply {
                        if (isSuccessful) {
                            // A successful response with null data posts nothing, so observers
                            // keep the previous value; only an unsuccessful response or onFail
                            // posts null.
                            data?.let { rewardVideoQualification.postValue(it) }
                        } else
                            rewardVideoQualification.postValue(null)
                    }
            }
            onFail {
                rewardVideoQualification.postValue(null)
            }
        }
    }

    fun getActiveEnterRequest() {
        launchUI {
            safeCoroutine {
                //活动入口接口
                HomeApiService.getService().getNewUserBanner(
                    RequestParams.create(
                        params = mapOf("deviceCode" to AppComponent.deviceInfo.deviceCode())
                    )
                ).apply {
                    if (isSuccessful) {
                        // Posts only when the response is successful and carries data; otherwise
                        // the field keeps its previous value.
                        data?.let { activeEnter.postValue(it) }
                    }
                }
            }
        }
    }


    fun getBlindBoxFloatInfo() {
        launchUI {
            safeCoroutine {
                //盲盒抽浮框信息
                HomeApiService.getService().getLevitationBall(RequestParams.create(params = mutableMapOf<String, Any>()))
                    .apply {
                        if (isSuccessful) {
                            // Success always posts a list, falling back to empty, so null in this
                            // field signals only failure.
                            blindBoxFloats.postValue(data?.list ?: listOf())
                        } else
                            blindBoxFloats.postValue(null)
                    }
            }
            onFail {
                blindBoxFloats.postValue(null)
            }
        }
    }

    /**
     * 首页底部活动入口弹窗
     */
    fun getBottomDialogConfig() {
        launchUI {
            safeCoroutine {
                //活动弹窗
                RentApiService.service2.getPopupAndroidAppConfig(
                    RequestParams.create(
                        params = mapOf(
                            "deviceCode" to AppComponent.deviceInfo.deviceCode(),
                            "pageLocation" to "indexPageBottom"
                        )
                    )
                ).apply {
                    if (isSuccessful)
                        data?.let { bottomDialogConfig.postValue(it) }
                }
            }
        }
    }

    /**
     * 请求首页活动弹窗
     */
    fun getDialogConfig() {
        launchUI {
            safeCoroutine {
                //活动弹窗
                RentApiService.service2.getPopupAndroidAppConfig(
                    RequestParams.create(
                        params = mapOf(
                            "deviceCode" to AppComponent.deviceInfo.deviceCode(),
                            "pageLocation" to "indexPage"
                        )
                    )
                ).apply {
                    if (isSuccessful)
                        // Unlike bottomDialogConfig, this carries the popup for the "indexPage"
                        // location.
                        data?.let { dialogConfig.postValue(it) }
                }
            }
        }
    }

    /**
     * 请求白钻活动弹窗
     */
    fun getDiamondConfigRequest() {
        launchUI {
            safeCoroutine {
                // Takes no request parameters.
                HomeApiService.getService().getInvitePopupInfo(RequestParams.create())
                    .apply {
                        if (isSuccessful)
                            // Posts on every successful response, even when data is null, pairing
                            // it with the banner image held by the application instance.
                            diamondConfig.postValue(
                                ActivitiesDialogConfigBean(
                                    data,
                                    QuameDexApplication.getInstance().getBannerImage()
                                )
                            )
                    }
            }
        }
    }

    /**
     * 请求游戏obb检测数据
     */
    fun getGameObbMd5FromServer() {
        // Runs in GlobalScope, so the request is not cancelled when this view model is cleared and
        // can finish after the screen is gone.
        GlobalScope.launchBackground {
            safeCoroutine {
                GlobalMemoryDataHelper.fetchDeviceInfo().apply {
                    if (data != null && isSuccessful) {
                        // The whole response is cached as JSON under "obbFileMd5" before the item
                        // statuses are stored in memory, so both copies come from the same
                        // response.
                        appCache.put("obbFileMd5", GsonUtils.toJson(data))
                        GlobalMemoryDataHelper.storeGameStatuses(data!!.items)
                    }
                }
            }
        }
    }

    fun requestActivitiesNewcomerSwitch() {
        launchUI {
            safeCoroutine {
                HomeApiService.getService().getNewUserBannerInfo(
                    RequestParams.create()
                ).apply {
                    if (isSuccessful) {
                        // The result goes to newcomerActivities; nothing is posted on failure or
                        // null data.
                        data?.let { newcomerActivities.postValue(it) }
                    }
                }
            }
        }
    }

    /**
     * 获取搜索热搜词
     */
    fun getSearchHotKeyword() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The body is an empty JSON object, serialized as "{}".
                val body = JSONObject()
                HomeApiService.getService().getSearchHotKeys(RequestParams.create(body.toString())).apply {
                    if (isSuccessful && this.data != null)
                        // Posts only when data is present; a successful response with null data
                        // falls through to the toast branch.
                        searchHotKeyword.postValue(data)
                    else
                        this.message?.let { showNonEmptyToast(it) }
                }
            }
        }
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(couponIds: List<String>) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val body = JSONObject()
                val array = JSONArray()
                // Keeps the input order; for ["a", "b"] the body becomes {"couponIds":["a","b"]},
                // and an empty list still sends an empty array.
                couponIds.forEach { coupid ->
                    array.put(coupid)
                }
                body.put("couponIds", array)
                RentApiService.service2.saveCouponUserReceive(RequestParams.create(body.toString())).apply {
                    if (isSuccessful && this.data != null)
                        // This result stays in couponResult until clearLoginState runs, so
                        // observers may see it again after re-subscribing.
                        couponResult.postValue(data)
                    else
                        this.message?.let { showNonEmptyToast(it) }
                }
            }
        }
    }
}
