/*
 * Loads one withdrawal's detail and two paged lists, deposit records and shop income, from the
 * user API, and posts each result into LiveData that the UI observes. Every request sends a token
 * header read from userCache and a JSON body. Both paged loaders share one pageNum/hasMore cursor.
 * Each call moves pageNum forward before it sends the request and moves it back if the request
 * fails. Once the server's page count is reached, later calls emit NO_MORE without sending a
 * request, until resetPaging restores the start state.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.moduleuser.vo.DepositDetailBean
import com.quamedex.moduleuser.vo.ResultXXXX
import com.quamedex.moduleuser.vo.DepositRecordsResult
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.moduleuser.api.UserApiService2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DepositRecordsVM : QuameDexBaseViewModel() {

    /**
     * Number of the last page requested; 0 means nothing has been loaded yet, so the next call
     * asks for page 1.
     */
    private var pageNum = 0
    /**
     * Cleared when the server reports pages <= pageNum; only resetPaging sets it back to true.
     */
    private var hasMore = true

    private val recordsLiveData = MutableLiveData<PaginationDataWrapper<DepositRecordsResult>>()
    internal val shopIncomeLiveData = MutableLiveData<PaginationDataWrapper<ResultXXXX>>()

    /**
     * Sends depositId as userWithdrawId and posts the returned bean on success; otherwise it shows
     * the server message as a toast if there is one, and the LiveData is left unchanged.
     */
    fun getDepositDetail(depositId: Long) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val header = mapOf("token" to userCache.string("user_token"))
                val requestParams = JSONObject()
                requestParams.put("userWithdrawId", depositId)
                val param = requestParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val getRentWithdrawalDetailResponse = UserApiService2.service.getRentWithdrawalDetail(header, param)
                if (getRentWithdrawalDetailResponse.isSuccessful) {
                    depositDetailLiveData.postValue(getRentWithdrawalDetailResponse.data)
                } else {
                    getRentWithdrawalDetailResponse.message?.let {
                        showNonEmptyToast(it)
                    }
                }
            }
        }
    }


    internal val depositDetailLiveData = MutableLiveData<DepositDetailBean>()

    fun getDepositDetailLiveData() = depositDetailLiveData

    fun getRecordsLiveData() = recordsLiveData
    fun getShopIncomeLiveData() = shopIncomeLiveData

    /**
     * Example: after resetPaging, a call sets pageNum to 1; if the response says pages is 1,
     * hasMore turns false, and the next call emits NO_MORE with pageNum 1 and sends no request.
     */
    fun getDepositRecords(isFirstPage: Boolean) {
        if (!hasMore) {
            // Set synchronously through value, so this early exit must run on the main thread;
            // isFirstPage is always reported as false here.
            recordsLiveData.value = PaginationDataWrapper<DepositRecordsResult>(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }

        // Incremented before the coroutine starts so the request body carries the page being
        // fetched.
        pageNum++

        launchUI {
            loadingUI(defUI)

            safeCoroutine {
                val header = mapOf("token" to userCache.string("user_token"))
                val requestParams = JSONObject()
                requestParams.put("pageSize", 10)
                requestParams.put("pageNum", pageNum)
                requestParams.put("sortField", "")
                requestParams.put("sortWay", "")
                val param = requestParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val accountListResponse = UserApiService2.service.pageRentWithdrawals(header, param)
                // A successful response with null data is treated as a failure.
                if (accountListResponse.isSuccessful && accountListResponse.data != null) {
                    // the last page has been loaded
                    if (accountListResponse.data!!.pages <= pageNum) {
                        hasMore = false
                    }
                    recordsLiveData.postValue(PaginationDataWrapper(accountListResponse.data!!.result, isFirstPage, DataLoadState.SUCCESS, pageNum))
                } else {
                    // Rolls back the increment so a retry asks for the same page again.
                    pageNum--
                    recordsLiveData.postValue(PaginationDataWrapper<DepositRecordsResult>(null, isFirstPage, DataLoadState.FAIL, pageNum))
                }
            }
            // Rolls back pageNum and posts FAIL, the same way as the unsuccessful-response branch.
            onFail {
                pageNum--
                recordsLiveData.postValue(PaginationDataWrapper<DepositRecordsResult>(null, isFirstPage, DataLoadState.FAIL, pageNum))
            }
        }
    }

    /**
     * Same flow as getDepositRecords, with kolInfoId added to the body, and it uses the same
     * pageNum and hasMore, so resetPaging is needed before switching between the two lists.
     */
    fun getShopIncomeRecords(kolInfoId: String, isFirstPage: Boolean) {
        if (!hasMore) {
            shopIncomeLiveData.value = PaginationDataWrapper<ResultXXXX>(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }

        pageNum++

        launchUI {
            loadingUI(defUI)

            safeCoroutine {
                val header = mapOf("token" to userCache.string("user_token"))
                val requestParams = JSONObject()
                requestParams.put("pageSize", 10)
                requestParams.put("pageNum", pageNum)
                requestParams.put("sortField", "")
                requestParams.put("sortWay", "")
                requestParams.put("kolInfoId", kolInfoId)
                val param = requestParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val accountListResponse = UserApiService2.service.pageKolShopUserIncome(header, param)
                if (accountListResponse.isSuccessful && accountListResponse.data != null) {
                    // the last page has been loaded
                    if (accountListResponse.data!!.pages <= pageNum) {
                        hasMore = false
                    }
                    shopIncomeLiveData.postValue(PaginationDataWrapper(accountListResponse.data!!.result, isFirstPage, DataLoadState.SUCCESS, pageNum))
                } else {
                    pageNum--
                    shopIncomeLiveData.postValue(PaginationDataWrapper<ResultXXXX>(null, isFirstPage, DataLoadState.FAIL, pageNum))
                }
            }
            onFail {
                pageNum--
                shopIncomeLiveData.postValue(PaginationDataWrapper<ResultXXXX>(null, isFirstPage, DataLoadState.FAIL, pageNum))
            }
        }
    }

    /**
     * Call before reloading from the first page, otherwise paging continues from the stored cursor
     * or keeps returning NO_MORE.
     */
    fun resetPaging() {
        pageNum = 0
        hasMore = true
    }
}
