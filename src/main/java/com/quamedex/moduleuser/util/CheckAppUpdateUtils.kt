/*
 * Asks the server for the latest app version and, when the reply says to prompt, queues an update
 * dialog on the screen that is in front. Nothing happens until the application reports ready. The
 * request, the activity lookup and the dialog enqueue all run in one coroutine. The showToast flag
 * controls both the mobile-data warning and the "already latest" message.
 */
package com.quamedex.moduleuser.util

import androidx.appcompat.app.AppCompatActivity
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import dialogqueue.DialogQueue
import dialogqueue.DialogTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * 检查新版本工具类
 */
object CheckAppUpdateUtils {

    /**
     * 检查版本更新
     * @param showToast 检查请求完成后（无论有没有新版本），是否显示提示
     */
    fun checkAppUpdate(showToast: Boolean) {
        // Returns before any request is made, so a call made too early is dropped rather than
        // retried.
        if (!QuameDexApplication.getInstance().isReady()) {
            return
        }
        // Launched on GlobalScope, so the check is not cancelled when the calling screen closes; on
        // the main thread, where the dialog queue and the dialog's lifecycle must be used.
        GlobalScope.safetyLaunch(Dispatchers.Main) {
            // Both values are fixed, so every call sends the same request body.
            val params: MutableMap<String, Any> =
                mutableMapOf<String, Any>(
                    "versionType" to "4000",
                    "versionCode" to 329,
                )
            val response = UserApiService2.service.getLatestVersion(
                RequestParams.create(params)
            )
            // The activity is looked up after the response arrives, so the dialog goes to
            // whichever screen is in front then. If that screen is not an AppCompatActivity,
            // neither a dialog nor a toast appears.
            val current = DFContextPotion.currentActivity()
            if (current is AppCompatActivity) {
                val updateBean = response.data
                // A failed response, missing data, any tipsStatus other than 1 or a finishing
                // activity all fall through to the "latest version" branch.
                if (response.isSuccessful && updateBean != null && updateBean.tipsStatus == 1 && !current.isFinishing) {
                    val dialog = AppUpdateDialog.newInstance(updateBean)
                    // The dialog is queued either way; off Wi-Fi, the warning toast only adds a
                    // notice when showToast is set.
                    if (!NetUtil.isWifi(DFContextPotion.currentApplication) && showToast) {
                        R.string.str_mobile_net_please_confirm_app_upgrade_action.showToast()
                    }
                    DialogQueue.instance().enqueue(DialogTask(current, dialog, 1))
                } else {
                    if (showToast) {
                        //当前已是最新版本
                        R.string.str_current_is_latest_version.showToast()
                    }
                }
            }

        }
    }
}
