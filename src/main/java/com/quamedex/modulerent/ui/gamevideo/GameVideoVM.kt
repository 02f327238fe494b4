/*
 * Backs a paged list of rentable game accounts that have videos, plus favouriting and automatic
 * coupon claiming for one account. Both list loaders share pageNum and hasMore. A refresh resets
 * them to page one, a load-more advances pageNum before the request and steps it back on failure,
 * and every outcome is posted to paginationData as a wrapper tagged with a DataLoadState.
 * loadingState brackets only refreshes. Favourite toggles change the caller's Result in place and
 * republish it through goodsDetail, while coupon responses go to couponData.
 */
package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper2
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulerent.R
import com.quamedex.modulerent.api.RentApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import loginservice.LoginServiceHolder
import org.json.JSONArray
import org.json.JSONObject

class GameVideoVM : QuameDexBaseViewModel() {


    /**
     * Current page. It is 0 until the first refresh sets it to 1. Both list loaders use it, so
     * calling one after the other continues the same page count.
     */
    private var pageNum = 0
    val uiChange: UIChange? = null
    /**
     * Set to true when a refresh (not a load-more) starts, and back to false once that request
     * ends, whether by response or by exception.
     */
    val loadingState = MutableLiveData<Boolean>()
    val goodsDetail = MutableLiveData<Result>()
    private val extraData = MutableLiveData<Any?>()

    val paginationData = MutableLiveData<PaginationDataWrapper2<Result>>()
    val couponData = MutableLiveData<Any?>()

    /**
     * Set from each successful list response and reset to true on refresh. When it is false, the
     * next load-more posts NO_MORE without sending any request.
     */
    private var hasMore = true

    /**
     * 收藏取消收藏租赁/账号
     *
     * @param isCollected true:取消收藏 false:收藏
     * @param rentId 账号id
     */
    fun collectSwitchGameVideo(goodsDetail: Result, isCollected: Boolean, rentId: String?) {
        // Users who are not logged in get a toast and the phone login screen instead of a request.
        // This check runs before the id check, so a call with a missing rentId still prompts
        // login.
        if (userCache.string("user_token").isEmpty()) {
            showToast(R.string.str_please_do_favourite_after_login)
            LoginServiceHolder.getService()?.let {
                it.openPhoneLoginActivity(
                    JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                    "账号详情页-收藏"
                )
            }

            return
        }
        if (rentId.isNullOrEmpty()) return
        launchGo({
            val collectBody = mapOf(
                "accountSeatId" to rentId
            )
            // isCollected true means the account is already a favourite, so the delete call is
            // used. When it is false, the save call is used.
            val response = if (!isCollected) {
                RentApiService.getInstance().saveAccountCollect(RequestParams.create(collectBody))
            } else {
                RentApiService.getInstance().deleteAccountCollect(RequestParams.create(collectBody))
            }
            if (response.isSuccessful) {
                if (!isCollected) {
                    // 如果是正常返回且为收藏操作，上报埋点
                    EventTracking.eventClickCollectBtn(rentId)
                }

                // Only a successful response changes collectStatus, to 1 when saved and 0 when
                // removed. The caller's Result object is modified and then posted, so observers
                // receive that same instance.
                if (!isCollected) {
                    goodsDetail.collectStatus = 1
                } else {
                    goodsDetail.collectStatus = 0
                }
                this@GameVideoVM.goodsDetail.postValue(goodsDetail)
            }
        })
    }


    /**
     * 领取优惠券
     * @param accountSeatId
     */
    fun getCouponAuto(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestParams = JSONObject()
                // The account id is sent as positionTypeId, with receivePosition fixed at 0.
                requestParams.put("positionTypeId", accountSeatId)
                requestParams.put("receivePosition", 0)
                val response = RentApiService.getInstance()
                    .autoSaveCouponUserReceive(RequestParams.create(requestParams.toString()))
                if (response.isSuccessful) {
                    // A successful response with null data posts nothing to couponData. A failed
                    // response passes its message to showNonEmptyToast.
                    response.data?.let {
                        couponData.postValue(it)
                    }
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            onFail {
            }
        }
    }

    /**
     * 同步租赁列表信息
     * @param isShowDialog
     * @param loadMore
     * @param gameId
     * @param isOwnAccount
     */
    fun syncGameVideoAccountList(context: Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameId: String,
        isOwnAccount: Boolean,
        categorys:Int
    ) {
        // When offline, posts NO_NETWORK with the current pageNum and returns. pageNum and hasMore
        // are left as they were.
        if (!NetworkUtils.isAvailable(context)) {
            paginationData.postValue(
                PaginationDataWrapper2(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNum,
                    isOwnAccount
                )
            )
            return
        }
        // Page arithmetic happens before the request. Example: on page 2 with hasMore true,
        // load-more requests page 3. With hasMore false, it posts NO_MORE at once through setValue
        // and stops.
        if (loadMore) {
            if (hasMore) {
                pageNum++
            } else {
                paginationData.setValue(
                    PaginationDataWrapper2(
                        null,
                        false,
                        DataLoadState.NO_MORE,
                        pageNum,
                        isOwnAccount
                    )
                )
                return
            }
        } else {
            // A refresh always restarts at page 1 and reopens paging, whatever the earlier state.
            pageNum = 1
            hasMore = true
        }
        // The skeleton flag is captured here so the success, failure and exception paths all clear
        // loadingState only when they set it.
        val showSkeleton = !loadMore
        if (showSkeleton) {
            loadingState.postValue(true)
        }
        launchUI {
            loadingUI(
                if (isShowDialog) uiChange else null
            )

            safeCoroutine {
                val paramMap = mutableMapOf<String, Any>()
                paramMap["pageSize"] = 10
                paramMap["pageNum"] = pageNum
                paramMap["videoStatus"] = 1
                paramMap["sortWay"] = "DESC"
                paramMap["accountSeatStatus"] = 0
                paramMap["positionCode"] = "UA001"
                // The single gameId is wrapped in a one-element JSON array, which serves as the id
                // list for whichever filter is chosen below.
                val iArray = JSONArray()
                iArray.put(gameId)
                paramMap["categoryType"] = categorys
                paramMap["sortField"] = "rentMoney"
                // isOwnAccount decides whether the listing keeps only this id or excludes it.
                if (isOwnAccount) {
                    //只显示自己的
                    paramMap["accountSeatIds"] = iArray
                } else {
                    //排除自己展示着
                    paramMap["notInAccountSeatIds"] = iArray
                }
                val response = RentApiService.getInstance()
                    .getSeatRentCommonPage(RequestParams.create(paramMap))
                if (response.isSuccessful) {
                    val data = response.data
                    // Example: with data.pages = 3, a response for pageNum 3 sets hasMore to
                    // false, so the next load-more ends locally. At pageNum 2 it stays true. Null
                    // data also ends paging.
                    hasMore = data != null && data.pages != pageNum
                    // An empty or null page after the first is reported as NO_MORE with no list.
                    // On page 1, an empty or null result still goes out as SUCCESS.
                    if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                        paginationData.setValue(
                            PaginationDataWrapper2(
                                null, false, DataLoadState.NO_MORE, pageNum, isOwnAccount
                            )
                        )
                    } else {
                        // In the success and failure wrappers, the second argument is !loadMore.
                        // It is true for the offline case and false for NO_MORE.
                        paginationData.postValue(
                            PaginationDataWrapper2(
                                data?.result,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum,
                                isOwnAccount
                            )
                        )
                    }
                } else {
                    // Rolls back a load-more's page increment so that a retry requests the same
                    // page. For a refresh, pageNum stays at 1.
                    decrementPage(!loadMore)
                    paginationData.postValue(
                        PaginationDataWrapper2(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum,
                            isOwnAccount
                        )
                    )
                    showNonEmptyToast(response.message)
                }
                if (showSkeleton) {
                    loadingState.postValue(false)
                }
            }
            // Thrown exceptions skip the block above, so the skeleton reset and page rollback are
            // repeated here before FAIL is posted.
            onFail {
                if (showSkeleton) {
                    loadingState.postValue(false)
                }
                decrementPage(!loadMore)
                paginationData.postValue(
                    PaginationDataWrapper2(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum,
                        isOwnAccount
                    )
                )
            }
        }
    }

    /**
     * 获取列表页商品数据(分页)
     * @param isShowDialog
     * @param loadMore
     * @param goodsId      点击的对应的商品id
     */
    fun syncGameVideoAccountList2(
        context:Context,
        isShowDialog: Boolean,
        loadMore: Boolean,
        goodsId: String,
        isOwnAccount: Boolean,
        categorys:Int
    ) {
        // Same flow as syncGameVideoAccountList, sharing its pageNum, hasMore and LiveData. Only
        // the request body differs.
        if (!NetworkUtils.isAvailable(context)) {
            paginationData.postValue(
                PaginationDataWrapper2(
                    null,
                    true,
                    DataLoadState.NO_NETWORK,
                    pageNum,
                    isOwnAccount
                )
            )
            return
        }
        if (loadMore) {
            if (hasMore) {
                pageNum++
            } else {
                paginationData.setValue(
                    PaginationDataWrapper2(
                        null,
                        false,
                        DataLoadState.NO_MORE,
                        pageNum,
                        isOwnAccount
                    )
                )
                return
            }
        } else {
            pageNum = 1
            hasMore = true
        }
        val showSkeleton = !loadMore
        if (showSkeleton) {
            loadingState.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) uiChange else null)
            safeCoroutine {
                val paramMap = mutableMapOf<String, Any>()
                paramMap["pageSize"] = 10
                paramMap["pageNum"] = pageNum
                paramMap["videoStatus"] = 1
                paramMap["sortWay"] = "DESC"
                paramMap["accountSeatStatus"] = 0
                paramMap["sortField"] = "rentMoney"
                paramMap["categoryType"] = categorys
                paramMap["positionCode"] = "UA001"
                // This variant does not filter by id. Instead it sends the tapped goodsId as
                // topAccountSeatId. isOwnAccount is not sent and only appears in the posted
                // wrappers.
                paramMap["topAccountSeatId"] = goodsId

                val response = RentApiService.getInstance()
                    .getSeatRentCommonPage(RequestParams.create(paramMap))
                if (response.isSuccessful) {
                    val data = response.data
                    // Same end-of-paging rule as the first loader: paging stops when data is null
                    // or when pages equals pageNum.
                    hasMore = data != null && data.pages != pageNum
                    if (pageNum > 1 && (data == null || data.result.isEmpty())) {
                        paginationData.setValue(
                            PaginationDataWrapper2(
                                null,
                                false,
                                DataLoadState.NO_MORE,
                                pageNum,
                                isOwnAccount
                            )
                        )
                    } else {
                        paginationData.postValue(
                            PaginationDataWrapper2(
                                data?.result,
                                !loadMore,
                                DataLoadState.SUCCESS,
                                pageNum,
                                isOwnAccount
                            )
                        )
                    }
                } else {
                    // A failed response undoes the load-more increment before FAIL is posted, so
                    // pageNum in the wrapper is the last page that loaded.
                    decrementPage(!loadMore)
                    paginationData.postValue(
                        PaginationDataWrapper2(
                            null,
                            !loadMore,
                            DataLoadState.FAIL,
                            pageNum,
                            isOwnAccount
                        )
                    )
                    showNonEmptyToast(response.message)
                }
                if (showSkeleton) {
                    loadingState.postValue(false)
                }
            }
            // Exception path, mirroring the response-failure branch, plus clearing the skeleton
            // for refreshes.
            onFail {
                if (showSkeleton) {
                    loadingState.postValue(false)
                }
                decrementPage(!loadMore)
                paginationData.postValue(
                    PaginationDataWrapper2(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        pageNum,
                        isOwnAccount
                    )
                )
            }
        }
    }

    /**
     * 失败回滚
     * @param refresh 为 false（加载更多）时回退页码
     */
    private fun decrementPage(refresh: Boolean) {
        // refresh receives the caller's !loadMore, so only load-more failures decrement. Example:
        // a failed load-more of page 3 brings pageNum back to 2.
        if (!refresh) {
            pageNum--
        }
    }
}
