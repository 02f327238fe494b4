/*
 * Backs the order detail screens. Each public method starts one coroutine through launchGo or
 * launchUI and publishes the outcome on a MutableLiveData that the screen observes; failures are
 * usually shown as a toast of the server message. Complaint screenshots take a two-step path.
 * uploadPictures records the batch in picList and resets uploadedPics, then doUploadSinglePicture
 * fetches an upload token for each picture and appends each finished picture to uploadedPics. When
 * that count reaches picList's size, allPicsUploaded fires. The other methods load rent and sale
 * order details, complaint reasons and coupons, submit or cancel complaints, download login
 * archives and send reports and tracking events.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.ComplaintReasonListBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.QiNiuTokenBean
import com.quamedex.entity.UserContactInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.JavaServerApi
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiNiuUploadManager
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.toJsonRequestBody
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.garronia.box.SandBoxHelper
import org.json.JSONObject
import java.io.File
import java.util.UUID

class OrderDetailVM : QuameDexBaseViewModel() {
    private val unusedLiveData = MutableLiveData<Any>()
    val orderDetailData = MutableLiveData<com.quamedex.entity.OrderDetailBean>()
    /**
     * Filled by loadSaleOrderDetailData, which asks with orderUserType 0; ownerSellOrderData holds
     * the same bean type requested with orderUserType 1.
     */
    val saleOrderDetail = MutableLiveData<com.quamedex.entity.SaleOrderDetailBean>()
    /**
     * Only loadSaleOrderDetailData posts here: 1000 when the device has no network, -1000 when the
     * request succeeds without data, and -1001 when the request fails.
     */
    val errorCode = MutableLiveData<Int>()

    val ownerSellOrderData = MutableLiveData<com.quamedex.entity.SaleOrderDetailBean>()

    val saleOrderBindData = MutableLiveData<com.quamedex.entity.SaleOrderDetailBean>()
    /**
     * Posted by loadBindSuccess, while saleOrderBindData above is posted by loadSaleOrderBindData.
     */
    val bindSuccessData = MutableLiveData<com.quamedex.entity.SaleOrderDetailBean>()
    /**
     * Set to true by submitOrderComplaint and by both cancel methods when complainOrder succeeds;
     * nothing here posts false.
     */
    val complaintSuccess = MutableLiveData<Boolean>()
    /**
     * Both reason loaders write here, so it holds whichever response arrived last; a successful
     * response without data becomes an empty list.
     */
    val complaintReasons = MutableLiveData<List<com.quamedex.entity.ComplaintReason>>()
    val couponData = MutableLiveData<Any>()
    /**
     * 待上传的截图
     */
    private val picList = mutableListOf<PhotoBean>()
    /**
     * Pictures of the current batch that are online, in completion order rather than input order.
     * Only uploadPictures clears it, so a later direct call to doUploadSinglePicture that succeeds
     * appends to the same list.
     */
    val uploadedPics = mutableListOf<PhotoBean>()

    /**
     * 图片是否已经全部上传至cdn服务器
     */
    val allPicsUploaded = MutableLiveData<Boolean>()
    /**
     * Posted once for each picture whose upload succeeds; uploadFailedPic below is posted once for
     * each failure, with state set to 2.
     */
    val uploadedPic = MutableLiveData<PhotoBean>()
    val uploadFailedPic = MutableLiveData<PhotoBean>()

    val loginZipFiles = MutableLiveData<List<String>>()


    /**
     * userId是否为空
     */
    val userContactValid = MutableLiveData<Boolean>()

    /**
     * Pictures with state 1 count as done without being uploaded, and the rest are uploaded one by
     * one. Example: with three pictures, one already at state 1, uploadedPics has size 1 after the
     * loop, and allPicsUploaded fires when the second upload succeeds. If all of them are at state
     * 1, the check inside the loop fires on the last one. An empty list posts nothing.
     */
    fun uploadPictures(pics: List<PhotoBean>) {
        // The dialog is shown once for the whole batch; pictures are passed with showLoading false
        // so each upload does not show it again.
        defUI.showDialogEvent().call()
        picList.clear()
        picList.addAll(pics)
        uploadedPics.clear()
        pics.forEach {
            if (it.state != 1) {
                doUploadSinglePicture(it, false)
            } else {
                uploadedPics.add(it)
                if (uploadedPics.size == picList.size) {
                    allPicsUploaded.postValue(true)
                }
            }
        }
    }

    /**
     * Fetches a fresh token for every picture, then hands the file to the upload manager. The
     * result comes through the listener rather than the coroutine, so launchGo, which runs with
     * isShowDialog false, can finish before the upload does.
     */
    fun doUploadSinglePicture(picVO: PhotoBean, showLoading: Boolean) {
        if (showLoading) {
            defUI.showDialogEvent().call()
        }
        launchGo({
            val r = TokenApiService.get().getQiNiuToken(RequestParams.create())
            if (r.isSuccessful) {
                (r.data as QiNiuTokenBean?)?.run {
                    val imgFile = File(picVO.imgPath)
                    // The object key is the complaint directory plus a random prefix and the local
                    // file name, so two files with the same name map to different keys.
                    val objectKey = OssDir.complaint.objectDirName().build("${UUID.randomUUID()}_${imgFile.name}")
                    QiNiuUploadManager.getInstance(DFContextPotion.currentApplication)
                        .upload(
                            QiNiuUploadManager.UploadParams(
                                picVO.imgPath,
                                objectKey,
                                "image/*",
                                accessToken
                            ),
                            object : QiNiuUploadManager.UploadListener {
                                override fun onStart() {}
                                override fun onSuccess(
                                    uploadFile: String,
                                    key: String
                                ) {
                                    // The bean is changed in place, so the caller's list sees
                                    // state 1 as well, and a later uploadPictures call with the
                                    // same objects skips them.
                                    picVO.state = 1
                                    // The online address is the CDN prefix followed by the key the
                                    // upload returned.
                                    picVO.imgOnlineUrl = "https://cdn.example/$key"
                                    uploadedPic.postValue(picVO)
                                    uploadedPics.add(picVO)
                                    // Only counts are compared. postValue lets this run on
                                    // whatever thread calls the listener.
                                    if (uploadedPics.size == picList.size) {
                                        allPicsUploaded.postValue(true)
                                    }
                                }

                                // A failed picture is posted but not counted, so allPicsUploaded
                                // stays unset until that picture is uploaded again successfully.
                                override fun onFailure(key: String, err: String) {
                                    picVO.state = 2
                                    uploadFailedPic.postValue(picVO)
                                }

                                override fun onProgress(key: String, progress: Double) {
                                }

                                override fun onComplete() {
                                }
                            })
                }
            } else {
                // When the token request fails, the picture is marked and posted as failed, the
                // same as an upload failure.
                r.message.showNonEmptyToast()
                picVO.state = 2
                uploadFailedPic.postValue(picVO)
                // Closes the loading dialog that uploadPictures showed.
                defUI.dismissDialogEvent().call()
            }
        }, isShowDialog = false)
    }

    fun getSaleComplaintReasons(orderId: String) = launchGo({
        // Asks for reasons with contentType 3 through the sale list endpoint.
        val r = OrderApiService.service.getContentGameBindSaleList(RequestParams.create(mapOf("contentType" to 3)))
        if (r.isSuccessful) {
            complaintReasons.postValue((r.data as ComplaintReasonListBean?)?.list ?: listOf())
        } else {
            r.message.showNonEmptyToast()
        }
    })

    /**
     * Sends a JSON string body built with JSONObject instead of a map, with receivePosition fixed
     * at 0. A successful response without data posts nothing, and onFail takes no action.
     */
    fun getCouponAuto(accountSeatId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // 优惠券参数
                val requestParams = JSONObject()
                requestParams.put("positionTypeId", accountSeatId)
                requestParams.put("receivePosition", 0)

                val r = OrderApiService.service.autoSaveCouponUserReceive(RequestParams.create(requestParams.toString()))

                if (r.isSuccessful) {
                    r.data?.run {
                        couponData.postValue(this)
                    }
                } else {
                    r.message.showNonEmptyToast()
                }

            }
            onFail {

            }
        }
    }

    fun getComplaintReasons(orderId: String) = launchGo({
        // Asks for contentType 0 reasons for this orderId.
        val r = OrderApiService.service
            .getContentGameBindList(RequestParams.create(mapOf("contentType" to 0, "orderId" to orderId)))
        if (r.isSuccessful) {
            complaintReasons.postValue((r.data as ComplaintReasonListBean?)?.list ?: listOf())
        } else {
            r.message.showNonEmptyToast()
        }
    })

    fun submitOrderComplaint(bean: OrderComplaintBean) = launchGo({
        // The bean's complaintContent is sent as complainMemo and its complaintRemark as
        // complainContent; the device code is added from AppComponent.
        val goRequest =
            mapOf(
                "orderId" to bean.orderId,
                "complainType" to bean.complainType,
                "complainMemo" to bean.complaintContent,
                //投诉说明
                "complainContent" to bean.complaintRemark,
                "complainContentConfigId" to bean.complaintContentId,//投诉类型id
                "complainImgUrl" to bean.reasonPics,
                "tradeType" to bean.tradeType,
                "deviceCode" to AppComponent.deviceInfo.deviceCode()
            )


        val r = OrderApiService.service.complainOrder(RequestParams.create(goRequest))
        // The server message is shown whether or not the request succeeded.
        r.message.showNonEmptyToast()
        if (r.isSuccessful) {
            complaintSuccess.postValue(true)
        }
    })

    /**
     * 查询用户是否有userId
     */
    fun getUserContactInfo() {
        // The user id is read from the cache when the method is called, before the coroutine
        // starts.
        val params = mapOf("buyerUserId" to userCache.string("user_id"))
        launchGo({
            val r = OrderApiService.service
                .getUserContactInfoDetail(RequestParams.create(params))
            if (r.isSuccessful && r.data != null) {
                // Posts true when the returned buyerUserId is null or blank and false otherwise; a
                // failed or empty response posts nothing.
                userContactValid.postValue((r.data as UserContactInfoBean?)?.buyerUserId.isNullOrBlank())
            }
        })
    }

    //绑定
    fun loadBindSuccess(orderId: String) = launchGo({
        val r = OrderApiService.service
            .successChangedBinding(RequestParams.create(mapOf("orderSaleId" to orderId)))
        if (r.isSuccessful && r.data != null) {
            bindSuccessData.postValue(r.data)
        } else {
            // If the response carries no message, the get_data_exception string resource is shown
            // instead; the load methods below follow the same pattern.
            r.message?.showNonEmptyToast()
                ?: DFContextPotion.currentApplication.applicationContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
        }
    })

    fun loadOrderDetailData(orderId: String) = launchGo({
        val r = OrderApiService.service.getRentOrderDetail(RequestParams.create(mapOf("orderId" to orderId)))
        if (r.isSuccessful && r.data != null) {
            orderDetailData.postValue(r.data)
        } else {
            r.message?.showNonEmptyToast()
                ?: DFContextPotion.currentApplication.applicationContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
        }
    })

    fun loadSaleOrderDetailData(context: Context, orderId: String) {
        // The context is used only for this check; with no network, no request is sent.
        if (NetworkUtils.isAvailable(context).not()) {
            errorCode.postValue(1000)
            return
        }
        launchGo({
            val r = OrderApiService.service
                .getSaleOrderDetail(RequestParams.create(mapOf("orderSaleId" to orderId, "orderUserType" to 0)))
            if (r.isSuccessful) {
                // A success without data is reported through errorCode instead of leaving
                // saleOrderDetail untouched.
                if (r.data == null) {
                    errorCode.postValue(-1000)
                } else
                    saleOrderDetail.postValue(r.data)
            } else {
                errorCode.postValue(-1001)
                r.message?.showNonEmptyToast()
                    ?: DFContextPotion.currentApplication.applicationContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
            }
        })
    }

    fun loadOwnerSellOrderDetailData(orderId: String) = launchGo({
        val r = OrderApiService.service
            .getSaleOrderDetailAll(RequestParams.create(mapOf("orderSaleId" to orderId, "orderUserType" to 1)))
        if (r.isSuccessful && r.data != null) {
            ownerSellOrderData.postValue(r.data)
        } else {
            r.message?.showNonEmptyToast()
                ?: DFContextPotion.currentApplication.applicationContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
        }
    })

    fun loadSaleOrderBindData(map: Map<String, Any>) = launchGo({
        // The map is sent as it is, so the caller supplies every request key.
        val r = OrderApiService.service.updateSaleOrder(RequestParams.create(map))
        if (r.isSuccessful && r.data != null) {
            saleOrderBindData.postValue(r.data)
        } else {
            r.message?.showNonEmptyToast()
                ?: DFContextPotion.currentApplication.applicationContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
        }
    })

    /**
     * On success the downloaded path is appended, followed by gamePkg, so each download adds one
     * pair to the caller's list. A null result from the helper, or an exception caught by onFail,
     * posts the list unchanged, so observers get a value back on failure too.
     */
    fun downloadLoginZipFile(
        is32Bit: Boolean,
        url: String,
        list: MutableList<String>,
        gamePkg: String
    ) = launchUI({
        safeCoroutine {
            SandBoxHelper.downloadLoginData(is32Bit ,
                url
            ) { s ->
                s?.let {
                    list.add(it)
                    list.add(gamePkg)
                }
                // The list posted is the same instance the caller passed in, not a copy.
                loginZipFiles.postValue(list)
            }
        }
        onFail {
            loginZipFiles.postValue(list)
        }
    })

    fun cancelOrderComplaint(
        orderId: String,
        complaintType: Int,
        complaintRemark: String,//投诉说明
        complainContent: String,//投诉原因
        reasonId: String//投诉类型id
    ) = launchGo({
        // Uses the same complainOrder endpoint as submitOrderComplaint but sends no images,
        // tradeType or device code.
        val goRequest =
            mapOf(
                "orderId" to orderId,
                "complainType" to complaintType,
                "complainMemo" to complaintRemark,
                "complainContent" to complainContent,
                "complainContentConfigId" to reasonId//投诉类型id
            )

        val r = OrderApiService.service.complainOrder(RequestParams.create(goRequest))
        r.message.showNonEmptyToast()
        if (r.isSuccessful) {
            complaintSuccess.postValue(true)
        }
    })

    //Twitter的投诉取消
    fun cancelTwitterComplaint(
        orderId: String,
        complaintType: Int,
        remark: String,//投诉说明
        reasonContent: String,//投诉原因
        reasonId: String//投诉类型id
    ) = launchGo({
        // Sends the same request as cancelOrderComplaint but shows no toast, whether the request
        // succeeds or fails.
        val goRequest =
            mapOf(
                "orderId" to orderId,
                "complainType" to complaintType,
                "complainMemo" to remark,
                "complainContent" to reasonContent,
                "complainContentConfigId" to reasonId//投诉类型id
            )

        val r = OrderApiService.service.complainOrder(RequestParams.create(goRequest))
        if (r.isSuccessful) {
            complaintSuccess.postValue(true)
        }
    })

    fun facebookCookieFailedReport(
        orderId: Long,
        msgType: Int,
        failContent: String,
        title: String,
        businessType: String
    ) = launchGo({
        // The body is built as a JSON request body rather than RequestParams, and countryId is
        // added from the device info.
        val params : MutableMap<String, Any?> = mutableMapOf()
        params["orderId"] = orderId
        params["msgType"] = msgType
        params["content"] = failContent
        params["title"] = title
        params["countryId"] = AppComponent.deviceInfo.countryId
        params["businessType"] = businessType
        val r = JavaServerApi.instance().reportMessage(params.toJsonRequestBody())
        // The success flag is read but nothing is posted, so callers get no result.
        r.isSuccessful
    })


    /** Keeps the running order whose renewal is checked; the detail screen reads no result from it. */
    fun checkRenewState(orderId: String) = unusedLiveData.postValue(orderId)

    /** Reports the account [hid] being ordered again from the order detail, before the order sheet opens. */
    fun recordRentAgain(hid: String) {
        // Uses the current context rather than the application, and the page location is the fixed
        // order detail label.
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext, GoodsToOrderReportBean(
            businessId = hid,
            eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER.code,
            pageLocation = "订单详情"
        ))
    }
}
