/*
 * Loads a user's money-flow records page by page, 10 per page, and publishes each outcome as a
 * PaginationDataWrapper on moneyFlowList. pageNum and hasMore carry state across calls. pageNum is
 * raised before each request and rolled back when the request fails, and hasMore turns false once
 * the last page arrives. Loading with isFirstPage true does not reset either counter, so reset()
 * has to run before reloading from the top.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.moduleuser.vo.MoneyFlow
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.moduleuser.api.UserApiService2
import logging.LogUtil
import org.json.JSONObject

class RentMoneyDetailVM : QuameDexBaseViewModel() {

    /**
     * Number of the last page requested; 0 means none yet, so the first request asks for page 1.
     */
    private var pageNum: Int = 0
    private var hasMore: Boolean = true

    val moneyFlowList: MutableLiveData<PaginationDataWrapper<MoneyFlow>> = MutableLiveData()

    fun loadMoneyFlowList(isFirstPage: Boolean = false) {
        // Once paging has stopped, NO_MORE is set synchronously through value with the current
        // page number, and no request is made.
        if (!this@RentMoneyDetailVM.hasMore) {
            this@RentMoneyDetailVM.moneyFlowList.value =
                PaginationDataWrapper<MoneyFlow>(null, false, DataLoadState.NO_MORE, pageNum)
            return
        }
        // Raised before launching so the request body carries the new page; from 0 it sends
        // pageNum 1.
        this@RentMoneyDetailVM.pageNum++
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val hashMap = mapOf("token" to userCache.string("user_token"))
                val requestParams = JSONObject()
                requestParams.put("pageNum", pageNum)
                requestParams.put("pageSize", 10)
                requestParams.put("countryId", AppComponent.deviceInfo.countryId)
                val res = UserApiService2.sJavaService.selectMoneyFlowListByUserId(
                    hashMap,
                    requestParams.toString()
                )
                if (res.isSuccessful) {
                    val data = res.data!!
                    // Reaching the server's last page, or a result with no pages, stops paging.
                    // After that, calls emit NO_MORE without a request until reset() runs.
                    if (data.pages == pageNum || data.pages == 0) {
                        hasMore = false
                    }
                    this@RentMoneyDetailVM.moneyFlowList.postValue(
                        PaginationDataWrapper(
                            res.data!!.result,
                            isFirstPage,
                            DataLoadState.SUCCESS,
                            pageNum
                        )
                    )
                } else {
                    // Rolls back the increment so the next call asks for the same page again; a
                    // failure on page 3 leaves pageNum at 2.
                    pageNum -= 1
                    this@RentMoneyDetailVM.moneyFlowList.postValue(
                        PaginationDataWrapper<MoneyFlow>(null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                }
            }
            // Logs the error message, then rolls back pageNum and posts FAIL in the same way as an
            // unsuccessful response.
            onFail {
                LogUtil.d(it.message.orDefault())
                pageNum -= 1
                this@RentMoneyDetailVM.moneyFlowList.postValue(
                    PaginationDataWrapper<MoneyFlow>(null,
                        isFirstPage,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }
    }

    /**
     * After this, the next load asks for page 1 again, even if NO_MORE was reached before.
     */
    fun reset() {
        pageNum = 0
        hasMore = true
    }
}
