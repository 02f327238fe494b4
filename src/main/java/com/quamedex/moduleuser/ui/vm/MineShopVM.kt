/*
 * ViewModel that calls UserApiService2 for the user's own shop, a rental shop's details, a paged
 * shop list, team settlement and coupon claims, and publishes each result through its own LiveData
 * for the UI to observe. Every request builds a JSON string body with RequestParams.create, calls
 * the service inside a coroutine, posts the data when the response succeeds and otherwise shows
 * the server message as a toast. Only the shop list keeps state between calls, the pageNum
 * counter.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.MineShopGameEntity
import com.quamedex.entity.MineShopEntity
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import org.json.JSONObject

class MineShopVM : QuameDexBaseViewModel() {

    val mineShop = MutableLiveData<MineShopEntity>()//我的商铺
    val rentShop = MutableLiveData<MineShopGameEntity>()//出租商铺详情
    private val kolInfo = MutableLiveData<Any>()//车队团长详情
    val couponReceived = MutableLiveData<Boolean>()//优惠券领取
    val kolSettle = MutableLiveData<Any>()//团队入驻
    /**
     * Next page to request: a first-page load resets it to 1, and it advances only after a
     * non-empty page, so a NO_MORE or FAIL result leaves it on the same page for the next call.
     */
    private var pageNum = 0
    val shopList = MutableLiveData<PaginationDataWrapper<MineShopEntity>>()//商铺列表

    /**
     * 我的商铺
     */
    fun loadMineShop() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = RequestParams.create(JSONObject().toString())
                val res = UserApiService2.service.getKolShopUserDetail(params)
                // A successful response with null data falls to the toast branch, which stays
                // silent when the message is also null.
                if (res.isSuccessful && res.data != null) {
                    mineShop.postValue(res.data)
                } else {
                    res.message?.let { showNonEmptyToast(it) }
                }
            }
            // The failure handler is empty, so nothing is posted to mineShop when the request
            // throws.
            onFail { }
        }
    }

    /**
     * 获取出租商铺详情
     * @param kolInfoId 车队ID
     */
    fun loadRentShop(kolInfoId: String, isLoading: Boolean = true) {
        // launchGo takes the request block and the dialog flag in one call; isLoading false lets
        // callers refresh without a dialog.
        launchGo({
            val params = RequestParams.create(JSONObject().apply {
                put("kolInfoId", kolInfoId)
            }.toString())
            val res = UserApiService2.service.getKolShopRentDetail(params)
            if (res.isSuccessful && res.data != null) {
                rentShop.postValue(res.data)
            } else {
                res.message?.let { showNonEmptyToast(it) }
            }
        }, isShowDialog = isLoading)
    }


    fun loadShopList(isFirstPage: Boolean = false, isLoading: Boolean = false, keyWord: String = "") {
        if (isFirstPage) pageNum = 1
        launchUI {
            // Passing null runs the request without the default loading UI, as used for silent
            // paging.
            loadingUI(if (isLoading) defUI else null)
            safeCoroutine {
                val params = RequestParams.create(JSONObject().apply {
                    put("keyWordQuery", keyWord)//关键字
                    put("pageNum", pageNum)//页码从1开始
                    put("pageSize", 10)//每页数量标准为10
                }.toString())
                val res = UserApiService2.service.pageKolShopsForApp(params)
                if (res.isSuccessful) {
                    val pageVO = res.data
                    // A null body or an empty list counts as NO_MORE, even on the first page.
                    if (!pageVO?.list.isNullOrEmpty()) {
                        shopList.postValue(
                            PaginationDataWrapper(
                                pageVO?.list,
                                isFirstPage,
                                DataLoadState.SUCCESS,
                                pageNum
                            )
                        )
                        // The wrapper already holds the page just loaded, so the increment only
                        // affects the next call. Example: a first-page call sets 1, posts page 1,
                        // then pageNum becomes 2.
                        pageNum++
                    } else {
                        shopList.postValue(
                            PaginationDataWrapper<MineShopEntity>(null,
                                isFirstPage,
                                DataLoadState.NO_MORE,
                                pageNum
                            )
                        )
                    }
                } else {
                    // A server-side failure and a thrown error (below) post the same FAIL wrapper
                    // with the unchanged page number.
                    shopList.postValue(
                        PaginationDataWrapper<MineShopEntity>(null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                }
            }
            onFail {
                shopList.postValue(
                    PaginationDataWrapper<MineShopEntity>(null,
                        isFirstPage,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }
    }

    /**
     * 入驻
     * @param kolInfoId 车队ID
     */
    fun settleKol(kolInfoId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = RequestParams.create(JSONObject().apply {
                    put("kolInfoId", kolInfoId)
                }.toString())
                val res = UserApiService2.service.getKolSettled(params)
                if (res.isSuccessful && res.data != null) {
                    // kolSettle is typed Any, so the response data is passed on untouched.
                    kolSettle.postValue(res.data)
                } else {
                    res.message?.let { showNonEmptyToast(it) }
                }
            }
            onFail { }
        }
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(couponIds: String?) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = RequestParams.create(JSONObject().apply {
                    // The key is singular, and org.json drops the key entirely when couponIds is
                    // null.
                    put("couponId",couponIds)
                }.toString())
                val res = UserApiService2.service.saveCouponReceive(params)
                if (res.isSuccessful && res.data != null) {
                    // Only true is ever posted; a failed claim shows a toast and leaves
                    // couponReceived unchanged.
                    couponReceived.postValue(true)
                } else {
                    res.message?.let { showNonEmptyToast(it) }
                }
            }
        }
    }
}
