/*
 * Backs the account list screens with LiveData: paged account lists, per-status counts, a publish
 * config check, password edits and game removal. getAccountList and getSellAccountList share
 * pageNum and hasMore. Each increments the page before its request and rolls it back on failure,
 * so the caller must call reset before loading a first page with new filters. List results go to
 * accountListLiveData and totalCountLiveData, and counts go to statusCountLiveData. Edits post to
 * a LiveEventBus key on success instead of updating LiveData, and authentication state is read
 * from userCache.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.moduleuser.vo.AccountStatusNumber
import com.quamedex.moduleuser.vo.Result
import androidx.lifecycle.MutableLiveData
import com.ccj.client.android.analytics.e_2
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds paging state. pageNum is 0 before any load and otherwise equals the last page requested.
 * hasMore turns false once a response reports no further pages, and only reset turns it back.
 */
class AccountListVM:QuameDexBaseViewModel() {
    //当前页面
    private var pageNum = 0
    //是否有更多数据
    private var hasMore = true
    /**
     * Receives each page result, NO_MORE marker or FAIL wrapper from both list methods;
     * isFirstPage is forwarded from the caller, not derived from pageNum.
     */
    val accountListLiveData = MutableLiveData<PaginationDataWrapper<Result>>()
    val statusCountLiveData = MutableLiveData<AccountStatusNumber>()
    /**
     * Total from the last successful page, or "0" after any failed page load.
     */
    val totalCountLiveData = MutableLiveData<String>()
    /**
     * Null means the config request failed or returned no data.
     */
    val publishStatusLiveData = MutableLiveData<CheckGamePublishBean?>()


    //获取游戏上架配置信息
    fun checkGamePublishStatus(){
        launchUI {
            safeCoroutine{
                val res = UserApiService2.service.getGamePublishConfig(RequestParams.create())
                // A successful response with null data is treated like a failure, so observers
                // only need to check for null.
                if(res.isSuccessful && res.data!=null){
                    publishStatusLiveData.postValue(res.data)
                }else{
                    publishStatusLiveData.postValue(null)
                }
            }
            // Posts null here too, so every outcome reaches the observer.
            onFail { publishStatusLiveData.postValue(null) }
        }
    }


    /**
     * 获取我的账号列表
     */
    fun getAccountList(
        rentStatus:Int,
        isFirstPage:Boolean,
        searchContent: String,
        startDate: String,
        endDate: String,
        from: String
    ){
        e_2.c("AAAAAA999999","from=$from searchContent=$searchContent")
        // Once hasMore is false no request is made. The NO_MORE wrapper is set with value rather
        // than postValue, so this call must run on the main thread.
        if(!hasMore){
            accountListLiveData.value = PaginationDataWrapper<Result>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                pageNum = pageNum
            )
            return
        }
        // Incremented before the request so the body carries the next page; for example, 0 becomes
        // 1 on the first load after reset.
        ++pageNum
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The token header is read from userCache on every call, not cached in the view
                // model.
                val head = mapOf("token" to userCache.string("user_token"))
                val accountStatusRequest = JSONObject()
                // -99: all statuses, -1: taken off the shelf
                if (rentStatus != -99) {
                    // Any rentStatus other than -99 and -1 is sent unchanged as accountSeatStatus.
                    if (rentStatus == -1) {
                        accountStatusRequest.put("unShelfStatus", 1)
                    } else {
                        accountStatusRequest.put("accountSeatStatus", rentStatus)
                    }
                }
                // Page size is fixed at 10, which together with the server's pages value decides
                // when hasMore turns false.
                accountStatusRequest.put("pageSize", 10)
                accountStatusRequest.put("pageNum", pageNum)
                accountStatusRequest.put("countryId", AppComponent.deviceInfo.countryId)
                if(searchContent.isNotEmpty()){
                    accountStatusRequest.put("searchContent",searchContent)
                }
                // The date range is sent only when both ends are non-empty; a single date is
                // ignored.
                if(startDate.isNotEmpty() && endDate.isNotEmpty()){
                    accountStatusRequest.put("createTimeBegin",startDate)
                    accountStatusRequest.put("createTimeEnd",endDate)
                }
                val bean = accountStatusRequest.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val res = UserApiService2.service.pageAccountSeatUsers(head,bean)
                if (res.isSuccessful && res.data != null) {
                    val accountListBean = res.data
                    // pageNum is 1-based, so it equals pages on the last page. For example, with
                    // pages = 3, the third successful load sets hasMore to false and the next call
                    // posts NO_MORE; with no accounts pages is 0 and the first load does it.
                    if(accountListBean!!.pages <= pageNum){
                        hasMore = false
                    }
                    totalCountLiveData.postValue(accountListBean.total)
                    accountListLiveData.postValue(
                        PaginationDataWrapper(
                            data = accountListBean.result,
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.SUCCESS,
                            pageNum = pageNum
                        )
                    )
                } else {
                    // Rolls pageNum back so the next call asks for the same page again; hasMore is
                    // left untouched.
                    --pageNum
                    totalCountLiveData.postValue("0")
                    accountListLiveData.postValue(PaginationDataWrapper<Result>(
                        data = null,
                        isFirstPage = isFirstPage,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageNum
                    ))
                }
            }
            // Same rollback and FAIL wrapper as a rejected response, so either failure path leaves
            // the counter where it was before the call.
            onFail {
                --pageNum
                totalCountLiveData.postValue("0")
                accountListLiveData.postValue(PaginationDataWrapper<Result>(
                    data = null,
                    isFirstPage = isFirstPage,
                    loadState = DataLoadState.FAIL,
                    pageNum = pageNum
                ))
            }
        }
    }

    /**
     * 获取我的账号列表各种状态账号数量
     */
    fun getAccountListStatusCount(){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val head = mapOf("token" to userCache.string("user_token"))
                val statusCountRequest = JSONObject()
                statusCountRequest.put("countryId", AppComponent.deviceInfo.countryId)
                val bean = statusCountRequest.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                // Only countryId is sent, so the counts are not narrowed by search text or dates.
                val res = UserApiService2.service.getAccountSeatStatusStatistics(head,bean)
                if (res.isSuccessful && res.data != null) {
                    statusCountLiveData.postValue(res.data)
                }
            }
            // On failure, or on a response without data, statusCountLiveData keeps its previous
            // value.
            onFail {

            }
        }
    }

    /**
     * 出售记录获取我的账号列表
     */
    fun getSellAccountList(
        rentStatus:Int,
        isFirstPage:Boolean,
        searchContent: String,
        startDate: String,
        endDate: String,
        from: String
    ){
        e_2.c("AAAAAA999999","from=$from searchContent=$searchContent")
        if(!hasMore){
            accountListLiveData.value = PaginationDataWrapper<Result>(
                isFirstPage = false,
                loadState = DataLoadState.NO_MORE,
                pageNum = pageNum
            )
            return
        }
        // Shares pageNum and hasMore with getAccountList, so switching between the two lists
        // without reset continues the other list's page count.
        ++pageNum
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val head = mapOf("token" to userCache.string("user_token"))
                val accountStatusRequest = JSONObject()
                // -99: all statuses, -1: taken off the shelf
                if (rentStatus != -99) {
                    if (rentStatus == -1) {
                        accountStatusRequest.put("unShelfStatus", 1)
                    } else {
                        accountStatusRequest.put("accountSeatStatus", rentStatus)
                    }
                }
                accountStatusRequest.put("pageSize", 10)
                accountStatusRequest.put("pageNum", pageNum)
                accountStatusRequest.put("countryId", AppComponent.deviceInfo.countryId)
                // tradeType 1 is the only field that differs from getAccountList's request body.
                accountStatusRequest.put("tradeType", 1)
                if(searchContent.isNotEmpty()){
                    accountStatusRequest.put("searchContent",searchContent)
                }
                if(startDate.isNotEmpty() && endDate.isNotEmpty()){
                    accountStatusRequest.put("createTimeBegin",startDate)
                    accountStatusRequest.put("createTimeEnd",endDate)
                }
                val bean = accountStatusRequest.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val res = UserApiService2.service.pageAccountSeatUsers(head,bean)
                if (res.isSuccessful && res.data != null) {
                    val accountListBean = res.data
                    // Same last-page check as getAccountList: with pages = 2 the second successful
                    // load sets hasMore to false.
                    if(accountListBean!!.pages <= pageNum){
                        hasMore = false
                    }
                    totalCountLiveData.postValue(accountListBean.total)
                    accountListLiveData.postValue(
                        PaginationDataWrapper(
                            data = accountListBean.result,
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.SUCCESS,
                            pageNum = pageNum
                        )
                    )
                } else {
                    // Rollback as in getAccountList, so a retry asks for the same page.
                    --pageNum
                    totalCountLiveData.postValue("0")
                    accountListLiveData.postValue(PaginationDataWrapper<Result>(
                        data = null,
                        isFirstPage = isFirstPage,
                        loadState = DataLoadState.FAIL,
                        pageNum = pageNum
                    ))
                }
            }
            onFail {
                --pageNum
                totalCountLiveData.postValue("0")
                accountListLiveData.postValue(PaginationDataWrapper<Result>(
                    data = null,
                    isFirstPage = isFirstPage,
                    loadState = DataLoadState.FAIL,
                    pageNum = pageNum
                ))
            }
        }
    }

    /**
     * 出售记录获取我的账号列表各种状态账号数量
     */
    fun getSellAccountListStatusCount(){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val head = mapOf("token" to userCache.string("user_token"))
                val statusCountRequest = JSONObject()
                statusCountRequest.put("countryId", AppComponent.deviceInfo.countryId)
                // Adds tradeType 1 so the counts match the filter used by getSellAccountList.
                statusCountRequest.put("tradeType", 1)
                val bean = statusCountRequest.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val res = UserApiService2.service.getAccountSeatStatusStatistics(head,bean)
                if (res.isSuccessful && res.data != null) {
                    statusCountLiveData.postValue(res.data)
                }
            }
            // As in getAccountListStatusCount, a failure leaves the last counts in place.
            onFail {

            }
        }
    }


    //判断是否已经认证
    fun requireAuthentication(accountType: Int, fromPage: Int): Boolean {
        // Returns false after starting the authentication screen with the given accountType and
        // fromPage, so a false result means that screen has already been opened.
        return if (isAuthenticated()) {
            true
        } else {
            AccountOwnerAuthenticateActivity.openOwnerAuthenticate(
                accountType,
                fromPage
            )
            false
        }
    }

    fun isAuthenticated():Boolean{
        // Only a cached value of exactly 1 counts; a missing key reads as 0 and gives false.
        return if (userCache.int(
                "user_authentication_status",
                0
            ) == 1
        ) {
            true
        } else {
            false
        }
    }

    /**
     * 修改密码
     */
    fun modifyPassword(password: String,goodsId:Int){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val body = mutableMapOf<String,Any>()
                body["accountSeatId"] = goodsId
                body["password"] = password
                // goodsId is sent as accountSeatId.
                val bean = RequestParams.create(body)
                val res = UserApiService2.service.updateAccountSeatPassword(bean)
                if(res.isSuccessful){
                    // Success is signalled only through this bus key, and the empty payload
                    // carries no data.
                    LiveEventBus.get<Any>("user_refresh_after_edit_account").post("")
                }else{
                    // A failed response with a null message shows nothing.
                    res.message?.let {
                        showNonEmptyToast(it)
                    }
                }
            }
        }
    }

    /**
     * 移除游戏
     */
    fun removeGame(goodsId:Int){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val body = mutableMapOf<String,Any>()
                // Sends accountSeatStatus -1 for the seat; success fires the same bus event as
                // modifyPassword.
                body["accountSeatStatus"] = -1
                body["accountSeatId"] = goodsId
                val bean = RequestParams.create(body)
                val res = UserApiService2.service.updateAccountSeatSimple(bean)
                if(res.isSuccessful){
                    LiveEventBus.get<Any>("user_refresh_after_edit_account").post("")
                }else{
                    res.message?.let {
                        showNonEmptyToast(it)
                    }
                }
            }
        }
    }

    /**
     * Must be called before loading a first page, for example after a filter change, because
     * neither list method resets the counter itself; after reset the next call requests page 1.
     */
    fun reset(){
        //当前页面
        pageNum = 0
        //是否有更多数据
        hasMore = true
    }



    companion object
}
