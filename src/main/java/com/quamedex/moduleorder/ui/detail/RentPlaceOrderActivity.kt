package com.quamedex.moduleorder.ui.detail

import android.content.Intent
import android.os.Bundle
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityRentPlaceOrderBinding
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.quamedex.moduleorder.ui.dialog.OrderForbidTipsDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import loginservice.LoginServiceHolder
import router.RouterProvider

/**
 * Places a rent order for an account (the order service's rent entries): the hours within the
 * account's range, rent × hours plus the deposit, the user's balance; submit creates the order and
 * opens its detail, or sends the user to recharge when the balance is short.
 */
class RentPlaceOrderActivity : BaseAppCompatActivity<SubmitOrderVM, ActivityRentPlaceOrderBinding>() {

    private val hid by lazy { intent.getStringExtra(KEY_HID) ?: "" }
    private val ecValue by lazy { intent.getStringExtra(KEY_EC) ?: "" }
    private val kolInfoId by lazy { intent.getStringExtra(KEY_KOL_INFO_ID) ?: "" }
    private val orderSource by lazy { intent.getIntExtra(KEY_ORDER_SOURCE, 0) }
    private var goodsDetail: GoodsDetailBean? = null
    private var rentHours = 1

    override fun getViewBinding() = ActivityRentPlaceOrderBinding.inflate(layoutInflater)

    override fun initView() {
        viewModel.jjEventCategory = JJEventAnalytics.EventCategory.values().firstOrNull { it.name == ecValue } ?: JJEventAnalytics.EventCategory.EC_RENT_DETAIL
        rentHours = intent.getStringExtra(KEY_RESERVATION_HOURS)?.toIntOrNull() ?: 0
        viewModel.getRentDetail(hid)
        viewModel.getUserInfo()
    }

    override fun initEvent() {
        viewModel.rentDetailLiveData.observe(this) {
            goodsDetail = it
            binding.orderRentTitle.text = it.accountTitle
            binding.tvRentMoney.text = SpanFactory.createSpan(it.rentMoney).create()
            binding.tvOrderDeposit.text = SpanFactory.createSpan(it.depositMoney).create()
            rentHours = rentHours.coerceIn(it.rentTimeMin, it.rentTimeMax)
            refreshPrice()
        }
        viewModel.userInfoLiveData.observe(this) { refreshPrice() }
        binding.ivMinus.clickWithTrigger { changeHours(-1) }
        binding.ivPlus.clickWithTrigger { changeHours(1) }
        binding.tvSubmit.clickWithTrigger(1000L) {
            val goods = goodsDetail ?: return@clickWithTrigger
            if (userCache.string("user_token").isEmpty()) {
                LoginServiceHolder.getService()?.openPhoneLoginActivity(viewModel.jjEventCategory, "帐号详情页-下单")
                return@clickWithTrigger
            }
            viewModel.submitOrder(
                goods.accountSeatId, rentHours.toString(), total(goods), goods.gameId, null,
                goods.repurchaseStatus, intent.getIntExtra(KEY_PORTFOLIO_PRICE_STATUS, 0), 0.0, kolInfoId, "", "", 0L, kolInfoId.isNotEmpty()
            )
        }
        viewModel.submitLiveData.observe(this) { orderId ->
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200L)
            startActivity(Intent(this, OrderDetailActivity::class.java).putExtra("id", orderId).putExtra("goodsId", hid))
            finish()
        }
        viewModel.orderLackBalanceLiveData.observe(this) {
            showToast(R.string.order_fail_no_money)
            RouterProvider.getInstance().build("/pay/pay_recharge_path")
                .withString("param_postCardPath", "/rent/game_video_rent_detail")
                .withBundle("param_postCardBundle", Bundle().apply {
                    putString("id", hid)
                    putString("reservation_hours", rentHours.toString())
                    putBoolean("autoShow", true)
                })
                .navigation(this)
        }
        viewModel.orderResultLiveData.observe(this) {
            OrderForbidTipsDialog.newInstance(it)
                .show(supportFragmentManager)
        }
    }

    private fun changeHours(step: Int) {
        val goods = goodsDetail ?: return
        rentHours = (rentHours + step).coerceIn(goods.rentTimeMin, goods.rentTimeMax)
        refreshPrice()
    }

    private fun total(goods: GoodsDetailBean) = goods.rentMoney * rentHours + goods.depositMoney

    private fun refreshPrice() {
        val goods = goodsDetail ?: return
        binding.tvOrderHours.text = rentHours.toString() + getStringRes(R.string.str_unit_hour)
        binding.tvOrderMoney.text = SpanFactory.createSpan(total(goods)).create()
        binding.tvOrderDescription.text = SpanFactory.createSpan(userCache.double("user_money")).create()
        binding.ivMinus.isEnabled = rentHours > goods.rentTimeMin
        binding.ivPlus.isEnabled = rentHours < goods.rentTimeMax
    }

    companion object {
        private const val KEY_HID = "hid"
        private const val KEY_EC = "ecValue"
        private const val KEY_RESERVATION_HOURS = "reservation_hours"
        private const val KEY_PORTFOLIO_PRICE_STATUS = "portfolioPriceStatus"
        private const val KEY_KOL_INFO_ID = "kolInfoId"
        private const val KEY_ORDER_SOURCE = "orderSource"
        private const val KEY_AUTO_RENT = "autoRent"

        fun start(
            hid: String,
            reservation_hours: String,
            portfolioPriceStatus: Int,
            kolInfoId: String,
            orderSource: Int,
            ecValue: String,
            autoRent: Boolean
        ) {
            val context = DFContextPotion.currentContext
            context.startActivity(Intent(context, RentPlaceOrderActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_HID, hid)
                putExtra(KEY_RESERVATION_HOURS, reservation_hours)
                putExtra(KEY_PORTFOLIO_PRICE_STATUS, portfolioPriceStatus)
                putExtra(KEY_KOL_INFO_ID, kolInfoId)
                putExtra(KEY_ORDER_SOURCE, orderSource)
                putExtra(KEY_EC, ecValue)
                putExtra(KEY_AUTO_RENT, autoRent)
            })
        }
    }
}
