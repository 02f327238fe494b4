/*
 * Loads a user's coupons, coupon count statistics, the game tab data for one coupon and two paged
 * game shelves, and publishes each result through LiveData that a screen observes. The three paged
 * loaders share one flow: check the network, then advance or reset a page counter. Next they raise
 * loadingState for first-page loads and request ten items inside launchUI/safeCoroutine. Finally
 * they post a PaginationDataWrapper tagged SUCCESS, NO_MORE, FAIL or NO_NETWORK. The coupon list
 * and the synced shelf share couponPage and hasMoreCoupon, while search keeps its own shelfPage
 * and hasMoreSearch. A failed request rolls its counter back so the same page is asked for again.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.CouponStatBean
import com.quamedex.entity.CouponBean
import com.quamedex.entity.Result
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CouponShelfBean
import com.quamedex.entity.GoodsInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import com.quamedex.moduleuser.api.UserApiService2
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

/**
 * @ClassName CouponPackageVM
 * @Description 优惠券大礼包VM
 */
class CouponPackageVM : QuameDexBaseViewModel() {

    // 分页列表请求时使用的加载对话框
    var dialogUI: UIChange? = null

    /**
     * Only the three paged loaders set this, to true when isLoadMore is false, and they reset it
     * after a response or a failure.
     */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Only getCouponGameTabs fills this, on a successful response with non-null data; failures
     * leave the previous value in place.
     */
    val gameTabsData = MutableLiveData<CouponBean>()

    // 优惠券下的游戏列表分页数据
    val syncShelfData = MutableLiveData<PaginationDataWrapper<Result>>()
    // 搜索分页结果，与主列表分开
    val searchShelfData = MutableLiveData<PaginationDataWrapper<Result>>()
    private val secondaryShelfData = MutableLiveData<Any>()
    /**
     * The second wrapper argument is true for first-page loads and for NO_NETWORK, and false for
     * NO_MORE and for load-more results.
     */
    val couponListData = MutableLiveData<PaginationDataWrapper<CouponBean>>()
    /**
     * Nullable because getCouponNumStat posts response.data even when the request fails.
     */
    val numStatData = MutableLiveData<CouponStatBean?>()

    // 分页状态
    private var couponPage = 0
    /**
     * Only searchCouponShelfList uses this counter, which becomes 1 on every refresh.
     */
    private var shelfPage = 0
    /**
     * getCouponList and syncCouponShelfList both read and write this flag. It turns false once a
     * response has no body or reports a page count equal to the current page.
     */
    private var hasMoreCoupon = true
    private var hasMoreSearch = true

    /**
     * couponStatus of -1 or less leaves out userCouponStatus, so coupons of every status are
     * requested.
     */
    fun getCouponList(context: Context, couponStatus: Int, isShowDialog: Boolean, isLoadMore: Boolean) {
        // When offline the page counter is not touched, so the next call asks for the same page
        // again.
        if (!NetworkUtils.isAvailable(context)) {
            couponListData.postValue(PaginationDataWrapper<CouponBean>(null, true, DataLoadState.NO_NETWORK, couponPage))
            return
        }
        if (isLoadMore) {
            if (!hasMoreCoupon) {
                // Set through value rather than postValue, so this runs on the caller's thread,
                // and no request is sent.
                couponListData.value = PaginationDataWrapper<CouponBean>(null, false, DataLoadState.NO_MORE, couponPage)
                return
            }
            // Load-more advances the counter before the request. rollbackCouponPage undoes this if
            // the request fails.
            couponPage++
        } else {
            couponPage = 1
            hasMoreCoupon = true
        }
        val isShowSkeleton = !isLoadMore
        if (isShowSkeleton) {
            //显示骨架屏动画
            loadingState.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) dialogUI else null)
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any?>()
                paramsMap["pageSize"] = 10
                paramsMap["pageNum"] = couponPage
                if (couponStatus > -1) paramsMap["userCouponStatus"] = couponStatus
                val response = UserApiService2.service.pageUserCouponShelf(RequestParams.create(paramsMap))

                if (response.isSuccessful) {
                    val bean = response.data as CouponShelfBean?
                    hasMoreCoupon = bean != null && bean.pages != couponPage
                    // A later page whose body or result is null or empty is reported as NO_MORE,
                    // and the counter keeps the incremented page. A first page is always reported
                    // as SUCCESS, even when the list is empty.
                    if (couponPage > 1 && (bean == null || bean.result?.isEmpty() != false)) {
                        couponListData.value = PaginationDataWrapper<CouponBean>(null, false, DataLoadState.NO_MORE, couponPage)
                    } else {
                        couponListData.postValue(PaginationDataWrapper(bean?.result, !isLoadMore, DataLoadState.SUCCESS, couponPage))
                    }
                } else {
                    // Only a load-more moves back: a failed page 2 returns couponPage to 1, while
                    // a failed refresh stays at 1.
                    rollbackCouponPage(!isLoadMore)
                    couponListData.postValue(PaginationDataWrapper<CouponBean>(null, !isLoadMore, DataLoadState.FAIL, couponPage))
                    showNonEmptyToast(response.message)
                }
                // Cleared on both the success and the server-error path. onFail below covers the
                // case where the block itself fails.
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
            }
            // Mirrors the server-error branch but shows no toast.
            onFail {
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
                rollbackCouponPage(!isLoadMore)
                couponListData.postValue(PaginationDataWrapper<CouponBean>(null, !isLoadMore, DataLoadState.FAIL, couponPage))
            }
        }
    }

    /**
     * Sends an empty parameter map. Both branches post response.data, so observers receive null
     * when the request fails or returns no body.
     */
    fun getCouponNumStat() {
        launchUI {
            // Always uses defUI, unlike the paged loaders, which take dialogUI only when
            // isShowDialog is true.
            loadingUI(defUI)
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any>()
                val response = UserApiService2.service.getUserCouponStat(RequestParams.create(paramsMap))
                if (response.isSuccessful && response.data != null) {
                    numStatData.postValue(response.data)
                } else {
                    numStatData.postValue(response.data)
                }
            }
        }
    }

    // 分页加载失败回滚
    fun rollbackCouponPage(isFirstPage: Boolean) {
        // isFirstPage true means the counter was just reset to 1, so it is left alone.
        if (!isFirstPage) couponPage--
    }

    // 分页加载失败回滚
    fun rollbackShelfPage(isFirstPage: Boolean) {
        // Counterpart of rollbackCouponPage for the search counter.
        if (!isFirstPage) shelfPage--
    }

    /**
     * 获取优惠券下的游戏列表
     * @param isShowDialog 是否显示加载对话框
     * @param isLoadMore 是否加载更多
     * @param gameFilterParams 游戏筛选参数，会合并到请求参数中
     */
    fun syncCouponShelfList(
        context: Context, isShowDialog: Boolean, isLoadMore: Boolean,
        gameFilterParams: Map<String, Any?>
    ) {
        // This reads and writes couponPage and hasMoreCoupon, the same state as getCouponList. A
        // refresh or load-more here therefore changes the page getCouponList requests next, and
        // vice versa.
        if (!NetworkUtils.isAvailable(context)) {
            syncShelfData.postValue(PaginationDataWrapper<Result>(null, true, DataLoadState.NO_NETWORK, couponPage))
            return
        }
        if (isLoadMore) {
            if (!hasMoreCoupon) {
                syncShelfData.value = PaginationDataWrapper<Result>(null, false, DataLoadState.NO_MORE, couponPage)
                return
            }
            couponPage++
        } else {
            couponPage = 1
            hasMoreCoupon = true
        }
        val isShowSkeleton = !isLoadMore
        if (isShowSkeleton) {
            loadingState.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) dialogUI else null)
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any?>()
                // 分页参数
                paramsMap["pageSize"] = 10
                paramsMap["pageNum"] = couponPage
                // 固定参数
                paramsMap["positionCode"] = "UA001"
                paramsMap["tradeType"] = 0
                // Added last, so a filter key such as pageNum or tradeType replaces the value set
                // above.
                paramsMap.putAll(gameFilterParams)
                // 请求
                val response = RentApiService.getInstance().getSeatRentPage(RequestParams.create(paramsMap))
                if (response.isSuccessful) {
                    val bean = response.data as GoodsInfoBean?
                    hasMoreCoupon = bean != null && bean.pages != couponPage
                    // Only emptiness is checked on result here, unlike the null-safe check in
                    // getCouponList.
                    if (couponPage > 1 && (bean == null || bean.result.isEmpty())) {
                        syncShelfData.value = PaginationDataWrapper<Result>(null, false, DataLoadState.NO_MORE, couponPage)
                    } else {
                        syncShelfData.postValue(PaginationDataWrapper(bean?.result, !isLoadMore, DataLoadState.SUCCESS, couponPage))
                    }
                } else {
                    // Rolls back couponPage, because that is the counter this method advanced.
                    rollbackCouponPage(!isLoadMore)
                    syncShelfData.postValue(PaginationDataWrapper<Result>(null, !isLoadMore, DataLoadState.FAIL, couponPage))
                    showNonEmptyToast(response.message)
                }
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
            }
            onFail {
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
                rollbackCouponPage(!isLoadMore)
                syncShelfData.postValue(PaginationDataWrapper<Result>(null, !isLoadMore, DataLoadState.FAIL, couponPage))
            }
        }
    }

    /**
     * 搜索优惠券下的游戏（与手动筛选独立，单独页码与结果列表）
     * @param isShowDialog 是否显示加载对话框
     * @param isLoadMore 是否加载更多
     */
    fun searchCouponShelfList(context: Context, isShowDialog: Boolean, isLoadMore: Boolean, searchKey: String, couponId: String) {
        // The page counter is untouched while offline, as in the other loaders.
        if (!NetworkUtils.isAvailable(context)) {
            searchShelfData.postValue(PaginationDataWrapper<Result>(null, true, DataLoadState.NO_NETWORK, shelfPage))
            return
        }
        if (isLoadMore) {
            // After a refresh with a new searchKey, hasMoreSearch is true again, so load-more
            // works for the new query.
            if (!hasMoreSearch) {
                searchShelfData.value = PaginationDataWrapper<Result>(null, false, DataLoadState.NO_MORE, shelfPage)
                return
            }
            shelfPage++
        } else {
            shelfPage = 1
            hasMoreSearch = true
        }
        val isShowSkeleton = !isLoadMore
        if (isShowSkeleton) {
            loadingState.postValue(true)
        }
        launchUI {
            loadingUI(if (isShowDialog) dialogUI else null)
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any?>()
                // 分页参数
                paramsMap["pageSize"] = 10
                paramsMap["pageNum"] = shelfPage
                // 固定参数
                paramsMap["positionCode"] = "UA001"
                paramsMap["tradeType"] = 0
                // 搜索专用参数
                paramsMap["searchContent"] = searchKey
                // Same endpoint and fixed keys as syncCouponShelfList. Search adds these three
                // keys and takes no caller filter map.
                paramsMap["requestType"] = 3
                paramsMap["businessId"] = couponId
                // 请求接口
                val response = RentApiService.getInstance().getSeatRentPage(RequestParams.create(paramsMap))
                if (response.isSuccessful) {
                    val bean = response.data as GoodsInfoBean?
                    hasMoreSearch = bean != null && bean.pages != shelfPage
                    if (shelfPage > 1 && (bean == null || bean.result.isEmpty())) {
                        searchShelfData.value = PaginationDataWrapper<Result>(null, false, DataLoadState.NO_MORE, shelfPage)
                    } else {
                        searchShelfData.postValue(PaginationDataWrapper(bean?.result, !isLoadMore, DataLoadState.SUCCESS, shelfPage))
                    }
                } else {
                    // A failed search load-more on page 3 returns shelfPage to 2, so the next
                    // load-more asks for page 3 again.
                    rollbackShelfPage(!isLoadMore)
                    searchShelfData.postValue(PaginationDataWrapper<Result>(null, !isLoadMore, DataLoadState.FAIL, shelfPage))
                    showNonEmptyToast(response.message)
                }
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
            }
            onFail {
                if (isShowSkeleton) {
                    loadingState.postValue(false)
                }
                // Same rollback as the server-error branch. No toast is shown because no response
                // message is available here.
                rollbackShelfPage(!isLoadMore)
                searchShelfData.postValue(PaginationDataWrapper<Result>(null, !isLoadMore, DataLoadState.FAIL, shelfPage))
            }
        }
    }

    //获取优惠券下的游戏分类标签
    fun getCouponGameTabs(couponId: String) {
        // Posts nothing on failure or null data, so observers keep their last tabs.
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val paramsMap = mutableMapOf<String, Any>()
                // The couponId argument is sent under the couponUserReceiveId key.
                paramsMap["couponUserReceiveId"] = couponId
                val response = UserApiService2.service.getCouponGameInfo(RequestParams.create(paramsMap))
                if (response.isSuccessful && response.data != null) {
                    gameTabsData.postValue(response.data)
                }
            }
        }
    }


}
