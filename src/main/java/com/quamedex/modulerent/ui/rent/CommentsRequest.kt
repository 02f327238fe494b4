/*
 * Loads one page of account seat comments using the page number held in RentDetailVM.commentPage,
 * then posts a PaginationDataWrapper to commentsLiveData and updates hasMoreComments. On success
 * the wrapper carries the result list and SUCCESS; on failure or null data it carries null and
 * FAIL. On the last page and on failure commentPage is decremented, so a caller that advances the
 * page before calling depends on this to keep the counter in step.
 */
package com.quamedex.modulerent.ui.rent

import com.ccj.client.android.analytics.e_2
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulerent.api.RentApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun RentDetailVM.requestComments(accountSeatId: String, isFirstPage: Boolean) {
    val headers = mapOf(
        "token" to userCache.string("user_token")
    )
    val jsonParams = JSONObject()
    jsonParams.put("pageSize", 10)
    // pageNum comes from commentPage, so it must already hold the page to fetch; pageSize is fixed at
    // 10.
    jsonParams.put("pageNum", commentPage)
    jsonParams.put("accountSeatId", accountSeatId)

    val apiResponse = RentApiService.getInstance().getAccountRatePage(
        headers,
        jsonParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
    )
    // A successful response with null data takes the failure branch.
    if (apiResponse.isSuccessful && apiResponse.data != null) {
        apiResponse.data!!.let {
            e_2.c(
                "AAAAAA999999",
                "pages=" + it.pages + "commentPage=" + commentPage
            )
            // 已到最后一页时回退页码，并标记没有更多评论
            hasMoreComments = if (it.pages <= commentPage) {
                // Example: pages=3 and commentPage=3 leave commentPage at 2, and the wrapper carries 2.
                commentPage -= 1
                false
            } else {
                true
            }
            commentsLiveData.postValue(
                PaginationDataWrapper(
                    it.result,
                    isFirstPage,
                    DataLoadState.SUCCESS,
                    commentPage
                )
            )
        }
    } else {
        // Same rollback as onCommentsError, so both failure paths leave commentPage at the last
        // page loaded.
        commentPage -= 1
        commentsLiveData.postValue(
            PaginationDataWrapper(
                null,
                isFirstPage,
                DataLoadState.FAIL,
                commentPage
            )
        )
    }
}
