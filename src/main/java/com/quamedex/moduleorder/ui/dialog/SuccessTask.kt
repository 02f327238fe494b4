package com.quamedex.moduleorder.ui.dialog

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.quamedex.moduleorder.ui.detail.OrderDetailActivity
import java.util.TimerTask

/**
 * Runs once the rent sheet's success dialog has shown: opens the new order's detail and closes
 * the sheet (as the buy-account sheet does with its own order).
 */
class SuccessTask(private val dialog: OrderCompositPriceDialog, private val orderId: String) : TimerTask() {
    override fun run() {
        val context = dialog.context ?: return
        dialog.startActivity(Intent(context, OrderDetailActivity::class.java).putExtra("id", orderId))
        Handler(Looper.getMainLooper()).post { dialog.dismissAllowingStateLoss() }
    }
}
