/*
 * Backs a comment screen by loading pages of comments for one account seat and by deleting,
 * reporting or blocking comments or their authors. Each call starts a coroutine through launchUI,
 * shows the loading UI and posts its outcome to LiveData. Paging state lives in pageNum:
 * getComments advances it before each request and steps it back when a page fails, so the number
 * posted with a result matches the last page that loaded. Delete and block also post true on the
 * "refresh_comment_list" LiveEventBus channel so other observers can reload; the two report calls
 * do not. All four actions share actionResult, so an observer learns success or failure but not
 * which action produced it.
 */
package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.CommentResult
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CommentsVM : QuameDexBaseViewModel() {
    val commentList = MutableLiveData<PaginationDataWrapper<CommentResult>>()
    /**
     * Page number of the last requested comment page. It is 0 before any load, set to 1 by a
     * first-page request and raised by one for each later request. getDepositRecords also reads
     * it.
     */
    private var pageNum = 0
    private var hasMorePages = true  // 是否有更多页

    /**
     * Outcome of the most recent delete, report or block call: true when the response is
     * successful, false otherwise. All four actions write here.
     */
    val actionResult = MutableLiveData<Boolean>()


    /**
     * 删除评论
     */
    fun deleteComment(context: Context, orderId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The body wraps the single id in an array under "orderIds", e.g.
                // {"orderIds":["42"]}.
                val params = JSONObject()
                val nums = JSONArray()
                nums.put(orderId)
                params.put("orderIds", nums)
                val response = RentApiService.getInstance().deleteSelfContentRequest(
                    RequestParams.create(params.toString())
                )
                if (response.isSuccessful) {
                    // The server message is toasted only when present. The call goes through ?.,
                    // so a null message shows nothing.
                    response.message?.showNonEmptyToast()
                    actionResult.postValue(true)
                    // Posted after actionResult so listeners on the shared "refresh_comment_list"
                    // channel reload without the deleted comment.
                    LiveEventBus.get<Boolean>("refresh_comment_list").post(true)
                } else {
                    actionResult.postValue(false)
                }
            }
        }
    }

    /**
     * Uses the same request shape and flow as deleteComment but posts no refresh event, so the
     * list keeps the reported comment.
     */
    fun reportComment(context: Context, orderId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = JSONObject()
                val nums = JSONArray()
                nums.put(orderId)
                params.put("orderIds", nums)
                val response = RentApiService.getInstance().reportOtherContentRequest(
                    RequestParams.create(params.toString())
                )
                if (response.isSuccessful) {
                    actionResult.postValue(true)
                    response.message?.showNonEmptyToast()
                } else {
                    actionResult.postValue(false)
                }
            }
        }
    }


    /**
     * Reports the author rather than a comment, sending the id as a plain string under
     * "reportUserId".
     */
    fun reportCommentUser(context: Context, commentUserId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = JSONObject()
                params.put("reportUserId", commentUserId)
                val response = RentApiService.getInstance().reportOtherUserRequest(
                    RequestParams.create(params.toString())
                )
                if (response.isSuccessful) {
                    actionResult.postValue(true)
                    response.message?.showNonEmptyToast()
                } else {
                    actionResult.postValue(false)
                }
            }
        }
    }

    /**
     * Targets the author's content and, like deleteComment, broadcasts a list refresh on success.
     */
    fun blockCommentUser(context: Context, commentUserId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = JSONObject()
                params.put("blockUserId", commentUserId)
                val response = RentApiService.getInstance().blockOtherContentRequest(
                    RequestParams.create(params.toString())
                )
                if (response.isSuccessful) {
                    response.message?.showNonEmptyToast()
                    actionResult.postValue(true)
                    LiveEventBus.get<Boolean>("refresh_comment_list").post(true)
                } else {
                    actionResult.postValue(false)
                }
            }
        }
    }


    fun getComments(
        accountSeatId: String,
        isFirstPage: Boolean
    ){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The token header is read from userCache at call time, so a changed token applies
                // to the next page request.
                val headerMap = mapOf("token" to userCache.string("user_token"))
                val params = JSONObject()
                params.put("pageSize", 10)
                // Example: after pages 1 and 2 have loaded, pageNum is 2. A next-page call sends
                // 3, and a first-page call resets it to 1.
                pageNum = if (isFirstPage) 1 else pageNum + 1
                params.put("pageNum", pageNum)
                params.put("accountSeatId", accountSeatId)
                val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
                // Unlike the action calls, this request sends a raw JSON body with an explicit
                // token header instead of RequestParams.
                val response = RentApiService.getInstance().getAccountRatePage(headerMap, requestBody)

                if (response.isSuccessful && response.data != null) {
                    val data = response.data!!
                    e_2.c("AAAAAA999999", "pages=${data.pages}mCurPage=${pageNum}")
                    // hasMorePages turns false once pageNum reaches the server's page count. For
                    // example, pages=3 with pageNum=3 clears it, and so does pages=0 (no comments).
                    if (data.pages <= pageNum) {
                        hasMorePages = false
                    }
                    // isFirstPage is passed through unchanged.
                    commentList.postValue(
                        PaginationDataWrapper(
                            data.result,
                            isFirstPage,
                            DataLoadState.SUCCESS,
                            pageNum
                        )
                    )
                } else {
                    // Undoes the step above so the next call retries the same page. A failed
                    // request for page 3 leaves pageNum at 2, and the FAIL wrapper reports 2.
                    pageNum--
                    commentList.postValue(
                        PaginationDataWrapper(
                            null,
                            isFirstPage,
                            DataLoadState.FAIL,
                            pageNum
                        )
                    )
                }

            }
            onFail {
                // Applies the same rollback and FAIL post as the failed-response branch, for the
                // case the onFail handler covers.
                pageNum--
                commentList.postValue(
                    PaginationDataWrapper(
                        null,
                        isFirstPage,
                        DataLoadState.FAIL,
                        pageNum
                    )
                )
            }
        }
    }

    fun getDepositRecords(
        ){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // 只构建请求参数，不发出请求
                val headerMap = mapOf("token" to userCache.string("user_token"))
                val params = JSONObject()
                params.put("pageSize", 10)
                // Uses the shared pageNum as it stands, so its value depends on earlier
                // getComments calls.
                params.put("pageNum", pageNum)
                params.put("sortField", "")
                params.put("sortWay", "")
                val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

            }
            onFail {
                // Lowers the shared pageNum, which shifts the page that the next next-page
                // getComments call requests.
                pageNum--
            }
        }
    }

}
