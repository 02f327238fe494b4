/*
 * Runs user-account requests for order lists, status counts, verification, bank details and image
 * uploads, and publishes the results in MutableLiveData fields that screens read through the
 * getter methods. Most actions share one pattern inside launchUI: loadingUI(defUI), then a
 * safeCoroutine body that runs a request coroutine or helper, then an onFail handler that receives
 * the error cast to AppInternalEx. The two order-list loaders share one pageNum/hasMore cursor and
 * both post to pageResultLive and totalLive. resetPaging therefore has to run before reloading
 * from page one or before switching between the two lists. Image uploads record the local paths of
 * the current batch in imagePaths, next to uploadUrls.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.OrderDetailBean
import com.quamedex.entity.AccountOwnerOrderStatusBean
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.moduleuser.vo.BankInfoResponseParam
import com.quamedex.entity.OrderListItem
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.libbase.coroutine.AppInternalEx
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import java.io.File

class UserShareVM : QuameDexBaseViewModel() {

    //上传成功的url
    internal val uploadUrls = mutableListOf<String>()

    //本地的url地址
    internal val imagePaths = mutableListOf<String>()

    internal val orderDetailLive = MutableLiveData<AuthenticationBean>()
    internal val pageResultLive = MutableLiveData<PaginationDataWrapper<OrderListItem>>()

    /**
     * Number of the last page requested, 0 before the first request. It goes up before each
     * request and back down on failure, so a retry asks for the same page.
     */
    private var pageNum = 0
    /**
     * Set to false once a response reports pages equal to pageNum. While it is false, both list
     * loaders emit NO_MORE without making a request, until resetPaging sets it back to true.
     */
    private var hasMore = true

    //账单信息
    internal val billingInfoLive = MutableLiveData<List<BankInfoResponseParam>>()
    //用户信息认证结果
    internal val verifyResultLive:MutableLiveData<Boolean> = MutableLiveData()

    //获取账号交易详细信息
    internal val authDetailLive = MutableLiveData<String?>()

    //租号订单状态数量
    internal val statusCountLive = MutableLiveData<Map<String, String>?>()

    //接口调用结果通用存储
    internal val paramCache:MutableMap<String, String> = mutableMapOf()

    fun getOrderDetailLive() = orderDetailLive

    fun getPageResultLive() = pageResultLive


    /**
     * loadOrderDetailData takes orderId first and goodsId second, the reverse of this method's
     * parameter order.
     */
    fun loadOrderDetail(goodsId: String, orderId: String) {
        launchGo({
            loadOrderDetailData(orderId, goodsId)
        })
    }

    fun resetPaging() {
        pageNum = 0
        hasMore = true
    }

    fun getBillingInfoLive() = billingInfoLive

    fun getVerifyResultLive() = verifyResultLive

    //获取 总订单和消息数量
    fun loadRentOrderStatusCount(startDate:String) {
        launchUI {
            loadingUI(defUI)
            // The request coroutine and its error handler are objects that are invoked directly.
            // The coroutine is given this view model, which gives it access to the internal
            // LiveData fields.
            safeCoroutine { GetRentOrderListStatusCountCoroutine(startDate, this@UserShareVM)() }
            onFail { GetRentOrderListStatusCountErrorHandler()(this, it as AppInternalEx) }
        }

    }

    /**
     * Same flow as loadRentOrderStatusCount, but with the sell-account coroutine and error
     * handler.
     */
    fun loadSellAccountOrderStatusCount(startDate:String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { GetSellAccountOrderListStatusCountCoroutine(startDate, this@UserShareVM)() }
            onFail { GetSellAccountOrderListStatusCountErrorHandler()(this, it as AppInternalEx) }
        }

    }

    //提交账单信息
    fun submitBillingInfo(modifyType:Int, saveBankAccountBean: SaveBankAccountBean) {
        launchUI {
            loadingUI(defUI)
            // Calls the two-argument submitBillingInfo with the bean first and modifyType second,
            // which is the reverse of this public method's parameter order.
            safeCoroutine { submitBillingInfo(saveBankAccountBean, modifyType) }
            onFail { submitBillingInfoError(it as AppInternalEx) }
        }
    }

    //如果图片路径文件存在则调用图片上传
    fun uploadImageIfValid(imgFilePath:String) {
        val file = File(imgFilePath)
        // Only existing regular files are uploaded. A missing path or a directory is dropped
        // silently, with no callback and no LiveData update.
        if(file.exists() && !file.isDirectory) {
            uploadImage(imgFilePath)
        }
    }


    private fun uploadImage(filePath: String) {
        val file = File(filePath)
        // isShowDialog = false, so no loading dialog appears for each file. The file and its path
        // are both passed to the upload coroutine together with this view model.
        launchGo(
            {
                DoUploadActionCoroutine(file, filePath, this@UserShareVM)()
            }, isShowDialog = false
        )
    }

    /**
     * Both lists are cleared first, so each call starts a new batch. Paths that are missing or are
     * directories are skipped with no upload started and are left out of imagePaths.
     */
    fun uploadImages(imagePathList:List<String>) {
        imagePaths.clear()
        uploadUrls.clear()
        // Example: for [a.jpg, dir/, gone.png], where only a.jpg exists as a regular file,
        // imagePaths becomes [a.jpg] and exactly one upload starts.
        imagePaths.addAll(imagePathList.filter { File(it).exists() && !File(it).isDirectory })
        //开始列表的遍历
        run test@{
            // Walks the unfiltered list. uploadImageIfValid repeats the same file check, so each
            // upload it starts matches one entry in imagePaths.
            imagePathList.forEach {
                uploadImageIfValid(it)
            }
        }
    }


    fun getAuthDetailLive() = authDetailLive

    //查看账号详情
    fun loadAuthenticateDetail(userIdParam:String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { GetAuthenticateDetailCoroutine(userIdParam, this@UserShareVM)() }
            onFail { GetAuthenticateDetailErrorHandler()(this, it as AppInternalEx) }
        }
    }

    /**
     * Fetches the next page of rent orders, 10 per page, for yearMonth = startDate. isFirstPage is
     * only copied into the wrapper and does not reset the cursor, so a reload from page one needs
     * resetPaging first.
     */
    fun loadAccountOwnerOrderList(needLoading:Boolean, orderStatus:Int, isFirstPage:Boolean, startDate:String) {
        if (!hasMore) {
            // Once the list is exhausted, NO_MORE is emitted with isFirstPage = false and the
            // current pageNum, and nothing is incremented.
            pageResultLive.value =
                PaginationDataWrapper<OrderListItem>(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
            return
        }
        ++pageNum
        launchGo({
            val params: MutableMap<String, Any> = mutableMapOf(
                "pageSize" to 10,
                "pageNum" to pageNum,
                "orderUserType" to 1,
                "yearMonth" to startDate
            )

            // With 99, no orderStatus key is sent, so the request carries no status filter. Any
            // other value is sent unchanged.
            if(orderStatus != 99) {
                params["orderStatus"] = orderStatus
            }

            val response = UserApiService2.service
                .pageRentOrders(RequestParams.create(params))
            if (response.isSuccessful && response.data != null) {
                // Example: with pages = 3, the calls for pages 1, 2 and 3 succeed and the third
                // one clears hasMore. The fourth call then returns NO_MORE at once.
                if (response.data!!.pages == pageNum) hasMore = false

                val pageData = response.data!!
                totalLive.postValue(pageData.total)

                // An empty result after page 1 is reported as NO_MORE instead of an empty SUCCESS.
                // An empty first page still goes out as SUCCESS with an empty list.
                if (pageNum > 1 && pageData.result.isEmpty()) {
                    pageResultLive.value =
                        PaginationDataWrapper<OrderListItem>(isFirstPage = isFirstPage, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                } else {
                    pageResultLive.postValue(
                        PaginationDataWrapper(
                            data = pageData.result,
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.SUCCESS, pageNum = pageNum
                        )
                    )
                }
            } else {
                // Rolling pageNum back makes the next call request this page again. The displayed
                // total is reset to "0" and the wrapper carries FAIL with no data.
                pageNum--
                totalLive.postValue("0")
                pageResultLive.postValue(
                    PaginationDataWrapper<OrderListItem>(
                        data = null,
                        isFirstPage = isFirstPage,
                        loadState = DataLoadState.FAIL, pageNum = pageNum
                    )
                )
                showNonEmptyToast(response.message)
            }
        }, error = {
            pageNum--
            totalLive.postValue("0")
            pageResultLive.postValue(
                PaginationDataWrapper<OrderListItem>(
                    data = null,
                    isFirstPage = isFirstPage,
                    loadState = DataLoadState.FAIL, pageNum = pageNum
                )
            )
        }, isShowDialog = needLoading)
    }

    /**
     * Same paging flow as loadAccountOwnerOrderList but using pageRentOrderSales. It shares the
     * same pageNum and hasMore, so the two lists cannot be paged independently.
     */
    fun loadAccountOwnerSellAccountOrderList(needLoading:Boolean, orderStatus:Int, isFirstPage:Boolean,  startDate:String) {
        if (!hasMore) {
            pageResultLive.value =
                PaginationDataWrapper<OrderListItem>(isFirstPage = false, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
            return
        }
        ++pageNum
        launchGo({
            val params: MutableMap<String, Any> = mutableMapOf(
                "pageSize" to 10,
                "pageNum" to pageNum,
                "orderUserType" to 1,
                "yearMonth" to startDate
            )

            if(orderStatus != 99) {
                // For sales the filter key is orderSaleStatus, and 99 again leaves it out.
                params["orderSaleStatus"] = orderStatus
            }

            val response = UserApiService2.service
                .pageRentOrderSales(RequestParams.create(params))
            if (response.isSuccessful && response.data != null) {
                if (response.data!!.pages == pageNum) hasMore = false

                val pageData = response.data!!
                totalLive.postValue(pageData.total)

                if (pageNum > 1 && pageData.result.isEmpty()) {
                    pageResultLive.value =
                        PaginationDataWrapper<OrderListItem>(isFirstPage = isFirstPage, loadState = DataLoadState.NO_MORE, pageNum = pageNum)
                } else {
                    pageResultLive.postValue(
                        PaginationDataWrapper(
                            data = pageData.result,
                            isFirstPage = isFirstPage,
                            loadState = DataLoadState.SUCCESS, pageNum = pageNum
                        )
                    )
                }
            } else {
                pageNum--
                totalLive.postValue("0")
                pageResultLive.postValue(
                    PaginationDataWrapper<OrderListItem>(
                        data = null,
                        isFirstPage = isFirstPage,
                        loadState = DataLoadState.FAIL, pageNum = pageNum
                    )
                )
                showNonEmptyToast(response.message)
            }
        }, error = {
            pageNum--
            totalLive.postValue("0")
            pageResultLive.postValue(
                PaginationDataWrapper<OrderListItem>(
                    data = null,
                    isFirstPage = isFirstPage,
                    loadState = DataLoadState.FAIL, pageNum = pageNum
                )
            )
        }, isShowDialog = needLoading)
    }

    //校验用户信息
    fun verifyUserInfo(userName:String, idNumKey:String, idNum:String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine { verifyUserInfoSafe(userName, idNumKey, idNum) }
            onFail { verifyUserInfoError(it as AppInternalEx) }
        }
    }

    fun checkGamePublishStatus() {
        // Unlike the other launchUI actions, this one makes no loadingUI call, so it starts
        // without the default loading UI.
        launchUI {
            safeCoroutine { checkGamePublishStatusAction() }
            onFail { checkGamePublishStatusError(it as AppInternalEx) }
        }
    }


    //列表数量 上架数量 异常上架数量 租号订单 售号订单
    fun getStatusCountLive() = statusCountLive

    companion object {

    }

    // LiveData
    internal val bankNameLive = MutableLiveData<OrderDetailBean>()
    internal val bankListLive = MutableLiveData<CheckGamePublishBean?>()
    internal val publishStatusLive = MutableLiveData<AccountOwnerOrderStatusBean>()
    fun getBankNameLive() = bankNameLive
    fun getPublishStatusLive() = publishStatusLive
     /**
      * Total count from the latest list page, as a string. Both list loaders set it to "0" after a
      * failed page load.
      */
     internal val totalLive = MutableLiveData<String>()
     fun getBankListLive() = bankListLive
     fun getTotalLive() = totalLive

    fun doAuthentication(userName: String, userPhone: String, userZalo:String, userEmail:String, countryName:String, ) {
        launchUI {
            loadingUI(defUI)
            // doAuthenticationRequest takes countryName third, ahead of userZalo and userEmail,
            // which differs from this method's parameter order.
            safeCoroutine(
                { doAuthenticationRequest(userName, userPhone, countryName, userZalo, userEmail) }
            )
            onFail { doAuthenticationError(it as AppInternalEx) }
        }
    }

    fun doSaveBankAccount(bankAccountType: Int, saveBankAccountBean: SaveBankAccountBean) {
        launchUI {
            loadingUI(defUI)
            // The bean is passed first and bankAccountType second, the reverse of this method's
            // parameters.
            safeCoroutine { doSaveBankAccountRequest(saveBankAccountBean, bankAccountType) }
            onFail { doSaveBankAccountError(it as AppInternalEx) }
        }
    }

    fun doSaveDanaId(bankAccountType: Int, saveBankAccountBean: SaveBankAccountBean) {
        launchUI {
            loadingUI(defUI)
            // Same flow as doSaveBankAccount but with the Dana ID request and its error handler,
            // again passing the bean before the account type.
            safeCoroutine { doSaveDanaIdRequest(saveBankAccountBean, bankAccountType) }
            onFail { doSaveDanaIdError(it as AppInternalEx) }
        }
    }

    fun loadBankNameList() {
        launchUI {
            loadingUI(defUI)
            // Takes no input. The coroutine is given this view model and the error handler
            // receives the coroutine scope and the failure.
            safeCoroutine { GetBankNameListCoroutine(this@UserShareVM)() }
            onFail { GetBankNameListErrorHandler()(this, it as AppInternalEx) }
        }
    }
}
