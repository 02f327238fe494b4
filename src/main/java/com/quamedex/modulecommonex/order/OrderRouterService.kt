package com.quamedex.modulecommonex.order

import android.app.Activity
import android.content.Context
import android.text.Spanned
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.entity.Result
import com.quamedex.libcommon.tracking.JJEventAnalytics

interface OrderRouterService: IProvider {
    /**
     * hid and treasureId arrive as strings; any number parsing happens in the
     * implementation.
     */
    fun openOrderByDate(
        fm: FragmentManager,
        hid: String,
        treasureId: String,
        ec: String,
        orderSource: Int,
        callback: PaySuccessToDetailDsl.() -> Unit
    )

    /**
     * These are positional primitives; swapping interceptStatus and interceptType, both Int, still
     * compiles.
     */
    fun openOrderByParams(orderId: String, isSystemRoot: Boolean, gameId: String, interceptStatus: Int, interceptType: Int)
    /**
     * portfolioPriceStatus may be null here and in most variants; openOrderWithCategory has none.
     */
    fun openOrderByHid(
        fm: FragmentManager,
        hid: String,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String
    )

    /**
     * This, openRentOrderPage and the callback variants share one parameter order. Keep it aligned
     * so positional calls stay interchangeable.
     */
    fun openOrderByGoods(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
    )

    /**
     * Same parameters as openOrderByGoods, plus an account status and, at the end, a callback told
     * when the user goes on to start the game: true when the seat is ready, and a message.
     */
    fun openOrderWithAccountCheck(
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
    )

    fun openOrderWithCallback(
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
    )
    /**
     * The treasure order: treasureId comes before ec, and orderSource cannot be
     * null.
     */
    fun openOrderWithCategory(
         fm: FragmentManager,
         hid: String,
         treasureId: String,
         ec: JJEventAnalytics.EventCategory,
         orderSource: Int,
         callback: PaySuccessToDetailDsl.() -> Unit
     )
    /**
     * Takes a Result instead of GoodsDetailBean and has no kolInfoId parameter.
     */
    fun openOrderWithResult(
        fm: FragmentManager,
        hid: String,
        goodsDetail: Result,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        callback: PaySuccessToDetailDsl.() -> Unit
    )

    fun openRentOrderPage(
        fm: FragmentManager,
        hid: String,
        goodsDetail: GoodsDetailBean?,
        ec: JJEventAnalytics.EventCategory,
        reservation_hours: String?,
        portfolioPriceStatus: Int?,
        autoRent: Boolean,
        orderSource: Int,
        kolInfoId: String,
    )

    fun closeOrderPage()
    fun openGoOrderPage(fragmentManager: FragmentManager, param: GoOrderParam?)
    /**
     * Returns a Spanned, so the result can carry styling beyond plain text.
     */
    fun formatOrderText(data: String, context: Context): Spanned
    fun openCommentPage(param: CommentParamBean, fragmentManager: FragmentManager)

    fun openOrderComplaint(activity: Activity, param: OrderComplaintBean)

}
