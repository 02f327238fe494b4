/*
 * Runs a security scan before a game launch and routes its result code to observers, a toast, or
 * an order-limit check. startSecurityDefenseCheck shows the shared loading dialog, scans on the IO
 * dispatcher, and for any code other than 0, 7 or 10 calls checkIsLimitOrder. That call asks the
 * server, by device code, whether this device may order and posts the result when allowed.
 * reportOrderSuccessLog is independent and sends a JSON log event over the LiveEventBus.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.entity.OrderResultVO
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.manager.SecurityManager
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class SecurityDefenseVM : QuameDexBaseViewModel() {

    /**
     * Receives only scan codes 0 and 10, posted from the scan callback.
     */
    val securityCodeLiveData = MutableLiveData<Int>()

    /**
     * Set only when the ban check succeeds with a non-zero limitStatus.
     */
    val orderResultLiveData = MutableLiveData<OrderResultVO>()


    fun checkIsLimitOrder() {
        // Besides the main block, two lambdas are passed: one toasts that ordering is not
        // possible, the other dismisses the loading dialog opened by startSecurityDefenseCheck.
        viewModelScope.safetyLaunch(Dispatchers.IO,

            {
                showToast(com.quamedex.libcommon.R.string.can_not_make_order)
            },
            {
                defUI.dismissDialogEvent().call()
            }) {

            val params = mapOf(
                "deviceCode" to AppComponent.deviceInfo.deviceCode()
            )
            val response =
                OrderApiService.service
                    .checkBanUserData(com.quamedex.libcommon.net.RequestParams.create(params))
            // Both success and a non-null body are required; either failing falls through to the
            // same toast as a blocked device.
            if (response.isSuccessful && response.data != null) {

                // a limit status of 0 blocks the order
                if (response.data?.limitStatus != 0) {
                    orderResultLiveData.postValue(response.data)
                } else {
                    showToast(R.string.can_not_make_order)
                }
            } else {
                showToast(R.string.can_not_make_order)
            }
        }
    }

    fun reportOrderSuccessLog(
        orderId: String?,
        isSystemRoot: Boolean,
        gameId: String?,
        interceptStatus: Int
    ) {
        val jsonObject = JSONObject()
        // Android's org.json removes a key when put with null, so a null orderId or gameId is
        // absent from the event rather than sent as null.
        jsonObject.put("orderId", orderId)
        jsonObject.put("isSystemRoot", isSystemRoot)
        jsonObject.put("gameId", gameId)
        jsonObject.put("interceptStatus", interceptStatus)
        // interceptType is always 1 for this event.
        jsonObject.put("interceptType", 1)

        LiveEventBus
            .get<JSONObject>("orderSuccessReportLog")
            .post(jsonObject)
    }

    /**
     * The dialog is shown before launching; codes 7 and 10 dismiss it directly, the fallback path
     * dismisses it through checkIsLimitOrder, and code 0 leaves it open for the observer.
     */
    fun startSecurityDefenseCheck(gameId: String, orderId: String = "", startGameType: Int = 2021) {
        defUI.showDialogEvent().call()
        viewModelScope.safetyLaunch(Dispatchers.IO) {

            SecurityManager.securityScan(
                gameId,
                orderId,
                type = startGameType,
            ) { code, msg ->

                LogHelper.log("PBL", "normal game security code: $code, msg: $msg")

                // For example, code 3 matches no branch and triggers the order-limit check.
                when (code) {
                    0 -> {
                        securityCodeLiveData.postValue(code)
                    }

                    7 -> {
                        defUI.dismissDialogEvent().call()
                        showToast(R.string.sandbox_install_official_game_tips)
                    }

                    10 -> {
                        defUI.dismissDialogEvent().call()
                        securityCodeLiveData.postValue(code)
                    }

                    else -> {
                        // 获取当前是否能够下单
                        checkIsLimitOrder()
                    }
                }
            }
        }
    }
}
