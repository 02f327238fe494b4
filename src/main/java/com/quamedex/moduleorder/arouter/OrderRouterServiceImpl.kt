/*
 * Exposes this module's order screens to other modules through an ARouter service, so callers can
 * open order flows without depending on these UI classes. Most entry points create a dialog, pack
 * their inputs into a Bundle under string keys, and show it on the caller's FragmentManager unless
 * it is already visible to the user. The rent-order entry points start RentPlaceOrderActivity
 * instead, replacing nulls with defaults. Order reporting runs on a background coroutine, and
 * complaint submission runs in the calling activity's view model and posts an event when the
 * server reports success.
 */
package com.quamedex.moduleorder.arouter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.Result
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.modulecommonex.order.OrderRouterService
import com.quamedex.modulecommonex.order.PaySuccessToDetailDsl
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.InterceptPlaceOrderDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.quamedex.moduleorder.ui.dialog.OrderTradeAccountDialog
import com.quamedex.moduleorder.ui.dialog.TradeAccountVerifyDialog2
import com.quamedex.moduleorder.ui.dialog.TreasurePayOrderDialog
import com.quamedex.moduleorder.ui.dialog.ZeroPlaceOrderDialog
import com.quamedex.moduleorder.util.KMoneyTagHandler
import com.garronia.box.GameRegistry
import com.garronia.box.SandBoxHelper
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

/**
 * ARouter looks up this implementation by this path string, so callers must request exactly the
 * same path.
 */
@Route(path = "/order/provider_service")
class OrderRouterServiceImpl : OrderRouterService {

    /**
     * The bean may be null and is passed unchanged to ZeroPlaceOrderDialog.newInstance.
     */
    override fun openGoOrderPage(
        fm: FragmentManager,
        bean: GoOrderParam?
    ) {
        val fragment = ZeroPlaceOrderDialog.newInstance(bean)
        if (!fragment.isShowingToUser) {
            fragment.show(fm)
        }
    }

    /**
     * Builds the account-verification dialog. The dialog reads its inputs back from the Bundle by
     * key, so these key strings must match the ones it reads. The caller's callback only receives
     * a seat-status flag.
     */
    override fun openOrderWithAccountCheck(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
        checkAccountStatus: CheckAccountStatusEntity,
        myCallback: (Boolean, String?) -> Unit
    ) {
        val dialog = TradeAccountVerifyDialog2()
        dialog.arguments = Bundle().apply {
            putString("hid", hid)
            putString("ecValue", ec.name)
            putString("reservation_hours", reservation_hours)
            putBoolean("autoRent", autoRent)
            // portfolioPriceStatus must be non-null here, because the !! throws a
            // NullPointerException before the dialog is created.
            putInt("portfolioPriceStatus", portfolioPriceStatus!!)
            putString("kolInfoId", kolInfoId)
            // A missing checkSaleTime is stored as 0, so the dialog always finds an int under this
            // key.
            putInt("checkSaleTime", checkAccountStatus.checkSaleTime ?: 0)
            putParcelable("goodsDetail", goodsDetail)
            putParcelable("goodsCheckStatus", checkAccountStatus)
            putInt("orderSource", orderSource)
        }
        // The dialog reports a seat status, which is reduced to a boolean: 0 becomes true, and any
        // other value, for example 2, becomes false. The second argument is always null.
        dialog.setStartGameCallback { seatStatus, _ -> myCallback(seatStatus == 0, null) }
        if (!dialog.isShowingToUser) {
            // The "place_order" tag is also used by openOrderByGoods.
            dialog.show(fm, "place_order")
        }
    }

    /**
     * Uses the same Bundle keys as the account-check flow, but without goodsDetail,
     * goodsCheckStatus or checkSaleTime. A null reservation_hours is stored as a null string.
     */
    override fun openOrderByGoods(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String
    ) {
        val dialog = OrderTradeAccountDialog()
        dialog.arguments = Bundle().apply {
            putString("hid", hid)
            putString("ecValue", ec.name)
            putString("reservation_hours", reservation_hours)
            putBoolean("autoRent", autoRent)
            // Same precondition as the account-check flow: a null portfolioPriceStatus throws
            // here.
            putInt("portfolioPriceStatus", portfolioPriceStatus!!)
            putString("kolInfoId", kolInfoId)
            putInt("orderSource", orderSource)
        }
        if (!dialog.isShowingToUser) {
            dialog.show(fm, "place_order")
        }
    }

    /**
     * Delegates entirely to InterceptPlaceOrderDialog.release(); nothing else is cleared here.
     */
    override fun closeOrderPage() {
        InterceptPlaceOrderDialog.release()
    }

    override fun openOrderWithCallback(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
        callback: PaySuccessToDetailDsl.() -> Unit
    ) {
        // Unlike the dialog entry points, nulls are tolerated here: a null reservation_hours
        // becomes "" and a null portfolioPriceStatus becomes 0.
        RentPlaceOrderActivity.start(
            hid = hid,
            reservation_hours = reservation_hours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = kolInfoId,
            orderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    /**
     * Forwards every argument unchanged to startRentPlaceOrder.
     */
    override fun openRentOrderPage(
        fm: FragmentManager, hid: String, goodsDetail: GoodsDetailBean?, ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?, portfolioPriceStatus: Int?, autoRent: Boolean, orderSource: Int, kolInfoId: String
    ) = startRentPlaceOrder(fm, hid, goodsDetail, ec, reservation_hours, portfolioPriceStatus, autoRent, orderSource, kolInfoId)

    /**
     * Shared launcher used by openRentOrderPage and openOrderByHid. It applies the same "" and 0
     * defaults as openOrderWithCallback.
     */
    fun startRentPlaceOrder(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String
    ) {
        RentPlaceOrderActivity.start(
            hid = hid,
            reservation_hours = reservation_hours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = kolInfoId,
            orderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    override fun openOrderWithResult(
        fm: FragmentManager,
        hid: String,
        goodsDetail: Result,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        callback: PaySuccessToDetailDsl.() -> Unit
    ) {
        // kolInfoId is always sent as an empty string from this entry point.
        RentPlaceOrderActivity.start(
            hid = hid,
            reservation_hours = reservation_hours ?: "",
            portfolioPriceStatus = portfolioPriceStatus ?: 0,
            kolInfoId = "",
            orderSource = orderSource,
            ecValue = ec.name,
            autoRent = autoRent
        )
    }

    /**
     * Identical to openOrderWithCategory, except that ec arrives as a plain string and is stored
     * as it is, rather than as an enum name.
     */
    override fun openOrderByDate(
        fm: FragmentManager,
        hid: String,
        treasureId: String,
        ec: String,
        orderSource: Int,
        callback: PaySuccessToDetailDsl.() -> Unit
    ) {
        val dialog = TreasurePayOrderDialog()
        dialog.arguments = Bundle().apply {
            putString("hid", hid)
            putString("treasureId", treasureId)
            putString("ecValue", ec)
            putInt("orderSource", orderSource)
        }
        // Runs the caller's builder block on a fresh PaySuccessToDetailDsl and keeps only its
        // onPaySuccess as the dialog's listener.
        dialog.onPaySuccessListener = PaySuccessToDetailDsl().apply(callback).onPaySuccess
        if (!dialog.isShowingToUser) {
            dialog.show(fm, "treasure_order")
        }
    }

    override fun openOrderWithCategory(
        fm: FragmentManager,
        hid: String,
        treasureId: String,
        ec: JJEventAnalytics.EventCategory,
        orderSource: Int,
        callback: PaySuccessToDetailDsl.() -> Unit
    ) {
        val dialog = TreasurePayOrderDialog()
        dialog.arguments = Bundle().apply {
            putString("hid", hid)
            putString("treasureId", treasureId)
            putString("ecValue", ec.name)
            putInt("orderSource", orderSource)
        }
        // Same listener wiring as openOrderByDate: a new DSL instance is built for each call.
        dialog.onPaySuccessListener = PaySuccessToDetailDsl().apply(callback).onPaySuccess
        if (!dialog.isShowingToUser) {
            dialog.show(fm, "treasure_order")
        }
    }

    override fun openOrderByHid(
        fm: FragmentManager,
        hid: String,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String
    ) {
        startRentPlaceOrder(fm, hid, null, ec, reservation_hours, portfolioPriceStatus, autoRent, orderSource, kolInfoId)
    }

    /**
     * First rewrites money markup in data with KMoneyTagHandler.wrapMoneyTags, then parses the
     * result as HTML with no image getter. The handler colors the money tags with color_df_text,
     * resolved from the given context.
     */
    override fun formatOrderText(data: String, context: Context): Spanned = Html.fromHtml(
        KMoneyTagHandler.wrapMoneyTags(data),
        null,
        KMoneyTagHandler(context.getColorRes(R.color.color_df_text))
    )

    /**
     * Shows the comment dialog. Once it closes, a follow-up state dialog may be shown on the same
     * FragmentManager.
     */
    override fun openCommentPage(bean: CommentParamBean, fm: FragmentManager) {
        val commentDialog = OrderCompletionCommentDialog.newInstance(bean)
        // A null result means no outcome was reported, so no state dialog is shown. true or false
        // is passed to CommentStateDialog together with the seat id.
        commentDialog.setCloseCallback { isSuccess ->
            if (isSuccess != null) {
                val stateDialog = CommentStateDialog.newInstance(isSuccess, bean.accountSeatId)
                if (!stateDialog.isShowingToUser) {
                    stateDialog.show(fm)
                }
            }
        }
        if (!commentDialog.isShowingToUser) {
            commentDialog.show(fm)
        }
    }

    override fun openOrderByParams(
        orderId: String,
        isSystemRoot: Boolean,
        gameId: String,
        interceptStatus: Int,
        interceptType: Int
    ) {
        // Launched in GlobalScope, so the report continues even if the calling screen is
        // destroyed.
        GlobalScope.launchBackground {
            safeCoroutine {
                // The sandbox check needs a package name, so it only runs when
                // findInstalledPackage returns a non-empty value. A null or empty result goes
                // straight to 64.
                val parse =
                    GameRegistry.findInstalledPackage(DFContextPotion.currentContext, gameId)
                // 32 when the game is installed inside the sandbox, otherwise 64
                val from = if (!parse.isNullOrEmpty()) {
                    if (SandBoxHelper.isInstalledInSandBox(DFContextPotion.currentContext, parse)) {
                        32
                    } else {
                        64
                    }
                } else {
                    64
                }
                // The computed origin value is sent along with the caller's unchanged order and
                // intercept fields.
                EventReportManager.reportOrderInfo(
                    orderId,
                    isSystemRoot,
                    gameId,
                    interceptStatus,
                    interceptType,
                    from
                )
            }
        }
    }

    /**
     * The complaint is only sent when the activity is a BaseAppCompatActivity; for any other
     * activity the call does nothing. The request runs through that activity's view model.
     */
    override fun openOrderComplaint(activity: Activity, bean: OrderComplaintBean) {
        if (activity is BaseAppCompatActivity<*, *>) {
            activity.viewModel.launchGo(block = {

                val jsonObject = JSONObject().apply {
                    put("orderId", bean.orderId)
                    put("complainType", bean.complainType)
                    put("complainMemo", bean.complaintContent)
                    put("complainContent", bean.complaintRemark)
                    put("complainContentConfigId", bean.complaintContentId)
                    put("complainImgUrl", bean.reasonPics)
                    put("tradeType", bean.tradeType)
                    put("deviceCode", AppComponent.deviceInfo.deviceCode())
                }
                bean.autoComplainErrorInfo?.let {
                    jsonObject.put("autoComplainErrorInfo", JSONObject().apply {
                        put("errorCode", it.errorCode)
                        put("errorMessage", it.errorMessage)
                    })
                }

                val r = OrderApiService.service
                    .complainOrder(RequestParams.create(jsonObject.toString()))
                r.message.showNonEmptyToast()
                if (r.isSuccessful) {
                    // The server message is passed to showNonEmptyToast whatever the outcome. The
                    // bean is posted on "order_auto_cancel_order" only on success, so listeners
                    // never see failed complaints.
                    LiveEventBusHelper.postEvent("order_auto_cancel_order", bean)
                }

            })
        }
    }

    /**
     * The service needs no setup, so the context is ignored.
     */
    override fun init(context: Context?) {
    }
}
