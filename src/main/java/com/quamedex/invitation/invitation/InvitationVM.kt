/*
 * Backs the invitation screen with three LiveData streams (share configuration, profit summary and
 * paged share records), each filled by a coroutine that calls InvitationApiService and posts the
 * result. The record loader keeps page and hasMore between calls. Call reset before loading from
 * the first page again, or a finished list keeps answering NO_MORE. Unsuccessful loads post a null
 * config or a FAIL wrapper, so observers get a reply either way.
 */
package com.quamedex.invitation.invitation

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.InvitationConfigBean
import com.quamedex.entity.InvitationProfitBean
import com.quamedex.entity.RecordItem
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams

class InvitationVM : QuameDexBaseViewModel() {

    /*@自定义分享配置数据*/
    val configData = MutableLiveData<InvitationConfigBean?>()

    /*@收益信息数据*/
    val profitData = MutableLiveData<InvitationProfitBean>()

    /*@分享记录数据*/
    val recordData = MutableLiveData<PaginationDataWrapper<RecordItem>>()

    /*@页码*/
    private var page = 0

    /*@是否有更多数据*/
    private var hasMore = true

    /*@获取分享配置信息*/
    fun getInvitationConfig() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val requestParams =
                    RequestParams.create()
                val rsp = InvitationApiService.service.fetchShareOrRegConfig(requestParams)
                if (rsp.isSuccessful && rsp.data != null) {
                    configData.postValue(rsp.data)
                } else {
                    configData.postValue(null)
                }
            }
            onFail {
                configData.postValue(null)
            }
        }
    }

    /*@获取收益信息*/
    fun getInvitationProfit() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // With no stored token, no request is made and profitData keeps its previous
                // value.
                if (userCache.string("user_token").isEmpty()) return@safeCoroutine
                val requestParams =
                    RequestParams.create()
                val rsp = InvitationApiService.service.countShareInfo(requestParams)
                if (rsp.isSuccessful && rsp.data != null) {
                    rsp.data?.let {
                        profitData.postValue(it)
                    }
                }
            }
        }
    }

    /*@获取分享员记录*/
    fun getInvitationRecord(isFirstPage: Boolean) {
        // Once the last page is reached, further calls answer at once with NO_MORE and no request.
        // Setting value directly means this must run on the main thread.
        if (!hasMore) {
            recordData.value =
                PaginationDataWrapper(null, false, DataLoadState.NO_MORE, page)
            return
        }
        // The page is raised before the request so the call asks for the next page. For example,
        // right after reset the first call sends pageNum 1.
        page++
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                //活动类型
                params["activityType"] = 2
                params["shareUserId"] = userCache.string("user_id")
                params["pageNum"] = page
                params["pageSize"] = 10
                val requestParams =
                    RequestParams.create(params)
                val rsp = InvitationApiService.service.listInvitationRecords(requestParams)
                if (rsp.isSuccessful && rsp.data != null) {
                    rsp.data?.let {
                        // Reaching the last page ends paging. For example, with pages = 3, loading
                        // page 3 clears hasMore; with no records pages is 0 and page 1 clears it.
                        if (it.pages <= page) {
                            hasMore = false
                        }
                        recordData.postValue(
                            PaginationDataWrapper(
                                it.result,
                                isFirstPage,
                                DataLoadState.SUCCESS,
                                page
                            )
                        )
                    }
                } else {
                    // Undo the increment so a retry asks for the same page. For example, failing
                    // on page 2 leaves page at 1, and the FAIL wrapper reports 1.
                    page--
                    recordData.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            page
                        )
                    )
                }
            }
            onFail {
                // Same rollback as for an unsuccessful response, so paging stays consistent after
                // an error.
                page--
                recordData.postValue(PaginationDataWrapper(null, isFirstPage, DataLoadState.FAIL, page))
            }
        }
    }

    /*@重置页码*/
    fun reset() {
        // Starts paging over. Without this, the next call continues after the old page, or stops
        // at NO_MORE.
        page = 0
        hasMore = true
    }
}
