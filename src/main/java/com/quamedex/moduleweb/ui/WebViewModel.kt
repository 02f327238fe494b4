/*
 * Backs the web screen with two jobs. phoneLogin fetches the current user's info, signals success
 * through loginLiveData, copies the profile fields into userCache and broadcasts a profile-refresh
 * event. startApkDownload runs a chain of checks (download manager, already-downloaded APK, URL,
 * network). It then starts the download right away on Wi-Fi, or on other networks first asks for
 * confirmation in a dialog.
 */
package com.quamedex.moduleweb.ui

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.api.WebApiService
import com.jeremyliao.liveeventbus.LiveEventBus

class WebViewModel : QuameDexBaseViewModel() {

    val loginLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A null body writes nothing and posts no refresh event. The usable money is floored before
     * caching, e.g. 12.7 becomes 12.0, and user_has_phone is true only for a non-empty phone.
     */
    private fun cacheUserInfo(body: UserInfoBean?) {
        body?.apply {
            userCache
                .put("user_id", userId)
                .put("user_name", nickName)
                .put("user_phone", phone)
                .put("user_has_phone", !TextUtils.isEmpty(phone))
                .put("user_money", Math.floor(usableMoney))
                .put("user_jmoney", freezeMoney)
                .put("user_photo_img", avatar)
            // Posted after every put, so listeners read the updated cache.
            LiveEventBus.get<Boolean>("refresh_person_info_event").post(true)
        }
    }

    fun phoneLogin() {
        launchUI {
            loadingUI(this@WebViewModel.defUI)
            safeCoroutine {
                val service = WebApiService.service
                val requestParams = RequestParams.create()
                val body = service.getUserInfoByUserId(requestParams)
                // An unsuccessful response neither updates loginLiveData nor shows a toast. The
                // re-login toast comes only from onFail.
                if (body.isSuccessful) {
                    loginLiveData.postValue(true)
                    cacheUserInfo(body.data)
                }
            }
            onFail {
                showToast(R.string.str_please_login_again)
            }
        }
    }

    fun startApkDownload(
        context: Context,
        url: String,
        contentDisposition: String,
        apkDownloadVM: ApkDownloadVM
    ) {
        // Check whether Download Manager is available
        val downloadEnable = ApkDownloadVM.isDownloadManagerEnabled(context)
        // Without the system download manager, the user is sent to its settings and nothing is
        // downloaded.
        if (!downloadEnable) {
            ApkDownloadVM.openDownloadSettings(context)
            return
        }

        // Checked before the URL itself, so this call receives the URL even when it is empty or
        // not http.
        if (!ApkDownloadVM.tryOpenDownloadedApk(context, url)) {
            return
        }

        if (url.isEmpty() || !url.startsWith("http")) {
            showToast(R.string.str_invalid_apk_download_url)
            return
        }

        val isNetworkAvailable = NetUtil.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            showToast(R.string.str_here_no_network_please_check)
            return
        }
        if (!NetUtil.isWifi(context)) {
            val topActivity = DFContextPotion.currentActivity()
            // If the top activity is not a FragmentActivity, no dialog can be shown, so the method
            // returns without downloading.
            if (topActivity is FragmentActivity && topActivity != null) {
                DialogBasicStyle.generate {
                    setTitle(getStringRes(topActivity, R.string.str_dialog_nicely_title_notice))
                    setContent(getStringRes(topActivity, R.string.web_download_tips_in_mobile_network))
                    setPositiveButton(
                        getStringRes(topActivity, R.string.str_ok),
                        {
                            // The confirmed mobile-network path passes 3, where the Wi-Fi path
                            // below passes 2.
                            apkDownloadVM.downloadApk(
                                context,
                                url,
                                contentDisposition,
                                3
                            )
                            showToast(R.string.str_download_started_please_wait)
                        }
                    )
                    setNegativeButton(
                        getStringRes(topActivity, R.string.str_cancel)
                    )
                }.show(
                    topActivity.supportFragmentManager
                )
            }
            return
        }
        apkDownloadVM.downloadApk(
            context,
            url,
            contentDisposition,
            2
        )
        showToast(R.string.str_download_started_please_wait)
    }
}
