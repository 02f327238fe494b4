package com.quamedex.moduleorder.ui.detail

import android.content.Intent
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.GamePackage
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.GameLauncher
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderSuccessBinding
import com.quamedex.moduleorder.ui.OrderSuccessVM
import com.quamedex.libbase.extension.clickWithTrigger
import permissions.dispatcher.GrantableRequest

/**
 * Shown once an order is paid ("/order/success", orderId and goodsId): the rented account, start
 * game (after the storage permission the game's data needs) and the way to the order detail.
 */
@Route(path = "/order/success")
class OrderSuccessActivity : BaseAppCompatActivity<OrderSuccessVM, ActivityOrderSuccessBinding>() {

    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    private val goodsId by lazy { intent.getStringExtra("goodsId") ?: "" }
    private var order: OrderDetailBean? = null

    override fun getViewBinding() = ActivityOrderSuccessBinding.inflate(layoutInflater)

    override fun initView() {
        viewModel.loadOrderDetailData(orderId, goodsId)
    }

    override fun initEvent() {
        viewModel.orderDetail.observe(this) {
            order = it as OrderDetailBean
            binding.tvOrderTitle.text = it.accountTitle
        }
        viewModel.launchGamePackage.observe(this) {
            GameLauncher.launchGame(this, (it as GamePackage).gamePackage, mapOf("game_name" to (order?.gameName ?: "")))
        }
        binding.tvStartGame.clickWithTrigger {
            val gameId = order?.gameId ?: return@clickWithTrigger
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestSdcardAccess33(true, false, gameId, false)
            } else {
                requestSdcardAccess(true, false, gameId, false)
            }
        }
        binding.tvCheckDetail.clickWithTrigger {
            startActivity(Intent(this, OrderDetailActivity::class.java).putExtra("id", orderId).putExtra("goodsId", goodsId))
            finish()
        }
    }

    fun requestSdcardPermission(allowRationale: Boolean, forceRequest: Boolean, gameId: String, finishOnDeny: Boolean) {
        viewModel.startLaunchGameForClearTextPassword(gameId)
    }

    fun requestSdcardPermission33(allowRationale: Boolean, forceRequest: Boolean, gameId: String, finishOnDeny: Boolean) =
        requestSdcardPermission(allowRationale, forceRequest, gameId, finishOnDeny)

    fun onSdcardPermissionDenied() = showToast(R.string.sandbox_open_sdcard_permission)

    fun onSdcardPermissionDenied33() = onSdcardPermissionDenied()

    fun showRationaleForSdcard(request: GrantableRequest) = request.proceed()

    fun showRationaleForSdcard33(request: GrantableRequest) = request.proceed()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
