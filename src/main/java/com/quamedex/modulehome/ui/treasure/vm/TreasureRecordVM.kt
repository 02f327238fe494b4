/*
 * Loads a treasure's detail and prize data and related game and rating data, and publishes each
 * result to a LiveData that the screen observes. Each request runs through launchUI with the
 * default loading UI, calls an API service inside safeCoroutine, and posts the data on success. On
 * failure, the treasure calls show the server message as a toast and post null, so observers must
 * treat null as "no data". The game-info and rating requests are inner classes that are functions
 * over RetrofitCoroutineDSL, so a caller can pass them wherever such a block is expected.
 */
package com.quamedex.modulehome.ui.treasure.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.entity.TreasurePrizeCodeBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulehome.R
import com.quamedex.modulehome.api.HomeApiService
import com.quamedex.modulerent.api.RentApiService
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class TreasureRecordVM : QuameDexBaseViewModel() {

    private val pageState = MutableLiveData<Any?>()
    private val networkUnavailable = MutableLiveData<Boolean>()

    /**
     * The setter is private so callers cannot swap the LiveData instance; in this class it is
     * written only by ChinaGameInfoBlock.
     */
    var chinaGameInfo = MutableLiveData<ChinaGameInfoBean>()
        private set
    /**
     * gameCommentAndRate takes response.data as-is, so it can also receive null on a successful
     * response.
     */
    val gameCommentAndRate = MutableLiveData<CommentAndRateEntity?>()
    val treasureDetail = MutableLiveData<TreasureDetailBean?>()
    val treasurePrizes = MutableLiveData<TreasurePrizeCodeBean?>()

    fun getTreasureDetail(context: Context, treasureId: String) {
        // Without network no request is launched; treasureDetail receives null as for a failed
        // request, and networkUnavailable receives true.
        if (!NetworkUtils.isAvailable(context)) {
            networkUnavailable.postValue(true)
            treasureDetail.postValue(null)
            return
        }
        this.launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "treasureId" to treasureId
                )
                // RequestParams.create turns the single-entry map into the request body.
                val result = HomeApiService.getService().getTreasureDetail(RequestParams.create(params))

                if (result.isSuccessful) {
                    treasureDetail.postValue(result.data)
                } else {
                    showNonEmptyToast(result.message)
                    treasureDetail.postValue(null)
                }
            }
            // Posting null here as well means observers get one signal for both a server error and
            // a failed call.
            onFail {
                treasureDetail.postValue(null)
            }
        }
    }

    /**
     * Unlike getTreasureDetail, there is no connectivity check, so offline use goes through the
     * request and its failure path.
     */
    fun getTreasurePrizes(treasureId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "treasureId" to treasureId
                )
                val result = HomeApiService.getService().getTreasurePrizeInfo(RequestParams.create(params))

                if (result.isSuccessful) {
                    treasurePrizes.postValue(result.data)
                } else {
                    showNonEmptyToast(result.message)
                    treasurePrizes.postValue(null)
                }
            }
            onFail {
                treasurePrizes.postValue(null)
            }
        }
    }

    /**
     * Nothing is posted to LiveData, so the outcome is visible only as a toast, and no onFail
     * handler is set.
     */
    fun reportGoods(context: Context, accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "accountSeatId" to accountSeatId
                )
                val result = RentApiService.service2.reportSeatContentRequest(RequestParams.create(params))

                if (result.isSuccessful) {
                    showNonEmptyToast(getStringRes(context, R.string.verified_unfit))
                } else {
                    // A failed response with a null message shows nothing.
                    result.message?.let {
                        showNonEmptyToast(it)
                    }
                }
            }
        }
    }

    // Request block that loads the game info into chinaGameInfo
    inner class ChinaGameInfoBlock(private val gameId: String) : (RetrofitCoroutineDSL) -> Unit {
        /**
         * The user token is read from userCache under "user_token" and sent with the API language
         * as explicit headers.
         */
        override fun invoke(dsl: RetrofitCoroutineDSL) {
            dsl.loadingUI(defUI)
            dsl.safeCoroutine {
                val requestHeaders = mapOf(
                    "token" to userCache.string("user_token"),
                    "i-languageId" to AppComponent.deviceInfo.paramApiLang,
                )

                val jsonObj = JSONObject()
                jsonObj.put("gameId", gameId)
                val json = jsonObj.toString()
                // The body is raw JSON, for example {"gameId":"42"}, sent with the
                // application/json media type.
                val body = json.toRequestBody("application/json".toMediaTypeOrNull())
                val response = RentApiService.service2.getGameExtend(
                    requestHeaders,
                    body,
                )
                // A failed response or null data leaves chinaGameInfo at its previous value and
                // shows no toast.
                if (response.isSuccessful) {
                    if (response.data != null) {
                        chinaGameInfo.postValue(response.data)
                    }
                }
            }
        }
    }

    // Request block that loads the account's comments and rating into gameCommentAndRate
    inner class GameCommentAndRateBlock(private val accountSeatId: String) : (RetrofitCoroutineDSL) -> Unit {
        /**
         * As an inner class it can use defUI and post to this view model's gameCommentAndRate.
         */
        override fun invoke(dsl: RetrofitCoroutineDSL) {
            dsl.loadingUI(defUI)
            dsl.safeCoroutine {
                val jsonObj = JSONObject()
                jsonObj.put("accountSeatId", accountSeatId)
                jsonObj.put("countryId", AppComponent.deviceInfo.countryId)

                // The JSON string goes to RequestParams.create, whereas the treasure requests pass
                // a map.
                val response = RentApiService.service2.getAccountRateStat(
                    RequestParams.create(jsonObj.toString())
                )
                if (response.isSuccessful) {
                    gameCommentAndRate.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            // The empty handler posts nothing, so after a failed call gameCommentAndRate keeps its
            // last value.
            dsl.onFail {
            }
        }
    }

    fun reportGoodsToOrderStatistic(goodsId: String, eventCode: EventCodeEnum) {
        // The event carries the enum's code and a fixed page-location label, and is sent with the
        // context currently held by DFContextPotion.
        EventTracking.goodsToOrderStatistic(
            DFContextPotion.currentContext,
            GoodsToOrderReportBean(
                goodsId,
                eventCode = eventCode.code,
                pageLocation = "夺宝详情",
            ),
        )
    }
}
