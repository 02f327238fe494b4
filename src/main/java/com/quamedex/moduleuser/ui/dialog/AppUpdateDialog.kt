/*
 * Presents an app upgrade prompt built from a CheckUpdateBean stored under the "data" argument by
 * newInstance. On the "offical" channel it drives an APK download through ApkDownloadVM and
 * installs the file once it arrives. The view model's observer is registered in onViewCreated and
 * unregistered in onDestroyView. Its state LiveData updates the upgrade button's text and
 * enablement, and also the dismissible flag that the back-key listener reads. The upgrade click
 * hands the bean to UpdatePermissionHelper.requestStoragePermission, and permission results are
 * forwarded to the same helper.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.entity.CheckUpdateBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.retrofit.io.DownloadService
import com.quamedex.libcommon.AppComponent
import com.quamedex.libbase.extension.installApk
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogAppUpdateBinding

class AppUpdateDialog : QuameDexAppDialogFragment<UserDialogAppUpdateBinding>() {
    private var forceUpdate: Boolean = false // 是否强制更新
    private var dismissible = true // 为 false 时拦截返回键
    /**
     * Scoped to this fragment's own viewModelStore and created with NewInstanceFactory, so the
     * view model lives as long as the fragment, and ApkDownloadVM needs a no-argument constructor.
     */
    private val apkDownloadVm: ApkDownloadVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
            ApkDownloadVM::class.java
        )
    }
    /**
     * Empty until a download succeeds. Once set, a later upgrade click on the official channel
     * installs this file instead of requesting permission and downloading again.
     */
    private var downloadedFilePath = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserDialogAppUpdateBinding.inflate(inflater, container, false)

    override fun initView() {
        setOutCancelable(false)
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    companion object {
        fun newInstance(appVersionVO: CheckUpdateBean): AppUpdateDialog {
            val args = Bundle()
            args.putParcelable("data", appVersionVO)
            val fragment = AppUpdateDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * An empty downloadUrl only shows a toast. Otherwise the download goes under the current
     * context's external Downloads files directory, through a DownloadService built from a fresh
     * Retrofit builder on every call.
     */
    fun startDownload(appVersionVO: CheckUpdateBean) {
        if (appVersionVO.downloadUrl.isEmpty()) showToast(R.string.str_apk_upgrade_link_is_invalid) else
            apkDownloadVm.startUpgradeApkDownloadByApp(appVersionVO.downloadUrl,
                DFContextPotion.currentContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                    .toString(),
                downloadApi = AppComponent.createRetrofitBuilder().build().create(DownloadService::class.java))
    }

    /**
     * Does nothing if the dialog has not been created yet.
     */
    fun closeDialog() {
        dialog?.dismiss()
    }

    /**
     * Paired with the registration in onViewCreated, so each created view holds exactly one
     * registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        apkDownloadVm.unregisterObserver(dialogContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results are forwarded to UpdatePermissionHelper together with their request code.
        with(UpdatePermissionHelper) { onPermissionResult(requestCode, grantResults) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apkDownloadVm.registerObserver(dialogContext)
    }

    override fun initData() {
        // A dialog created without a bean under "data", for example through the bare constructor,
        // closes immediately.
        val appVersionVO: CheckUpdateBean? = arguments?.get("data") as? CheckUpdateBean
        if (appVersionVO == null) {
            dismiss()
            return
        }

        binding.tvVersion.setText("v${appVersionVO.version}")
        if (TextUtils.isEmpty(appVersionVO.memo)) {
            binding.tvDesc.setText(R.string.str_no_app_upgrade_desc)
        } else {
            binding.tvDesc.setText(appVersionVO.memo)
        }

        // A versionStatus of 1 marks a forced update: the close button is hidden and the key
        // listener below always consumes the back key. With 0, for instance, the close button
        // shows and back-key handling follows dismissible.
        forceUpdate = appVersionVO.versionStatus == 1
        if (appVersionVO.versionStatus == 1) {
            binding.btnClose.visibility = View.GONE
        } else {
            binding.btnClose.visibility = View.VISIBLE
        }
        binding.btnClose.setOnClickListener(this::onCloseClick)
        // What a click does depends on DeviceInfo.channel. "googlePlay" opens the store listing
        // through the com.android.vending package, and "offical" installs or downloads. Any other
        // channel only records the tracking event.
        binding.btnUpgrade.clickWithTrigger {
            EventTracking.eventUpgrade()

            when (DeviceInfo.channel) {
                "googlePlay" -> {
                    showToast(R.string.str_please_open_gp_to_upgrade)
                    IntentUtils.openAppInMarket(
                        dialogContext, dialogContext.packageName, "com.android.vending"
                    )
                }
                "offical" -> {
                    if (downloadedFilePath.isNotEmpty()) {
                        activity?.installApk(downloadedFilePath, 17)
                    } else {
                        // 请求权限并开始下载
                        with(UpdatePermissionHelper) { requestStoragePermission(appVersionVO) }
                    }
                }
            }
        }

        // Observed with this fragment as lifecycle owner. Pending, Started, Paused and Progress
        // all disable the button and block back-key dismissal, while Succeeded and Failed
        // re-enable both. For example, Progress with percent 42 shows the running string formatted
        // with "42%".
        apkDownloadVm.getState().observe(this) {
            when (it) {
                is DownloadState.Pending -> {
                    dismissible = false
                    binding.btnUpgrade.setText(R.string.str_download_waiting)
                    binding.btnUpgrade.setEnabled(false)
                }
                is DownloadState.Started -> {
                    dismissible = false
                    binding.btnUpgrade.setText(R.string.str_upgrade_running)
                    binding.btnUpgrade.setEnabled(false)
                }
                is DownloadState.Paused -> {
                    dismissible = false
                    binding.btnUpgrade.setText(R.string.str_download_paused)
                    binding.btnUpgrade.setEnabled(false)
                }
                is DownloadState.Progress -> {
                    dismissible = false
                    binding.btnUpgrade.setEnabled(false)
                    binding.btnUpgrade.setText(dialogContext.getStringRes(R.string.str_download_running,
                        "${it.percent}%"))
                }
                is DownloadState.Succeeded -> {
                    dismissible = true
                    binding.btnUpgrade.setText(R.string.str_download_complete)
                    binding.btnUpgrade.setEnabled(true)
                    // The path is stored before installing, so if installation is abandoned, the
                    // next click installs from it again without a new download.
                    downloadedFilePath = it.localPath
                    activity?.installApk(it.localPath, 17)
                }
                is DownloadState.Failed -> {
                    // Failed leaves downloadedFilePath as it was, so unless an earlier download
                    // succeeded, the next click requests permission and downloads again.
                    dismissible = true
                    binding.btnUpgrade.setEnabled(true)
                    binding.btnUpgrade.setText(R.string.str_download_again)
                    showToast(R.string.str_download_failure)
                }
                else -> {}
            }
        }

        // Only the back key's ACTION_DOWN is handled. Returning true consumes it, which happens
        // when forceUpdate is set and otherwise whenever dismissible is false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (forceUpdate) {
                        true
                    } else !dismissible
                } else false
            } else false
        }
    }

    /**
     * Reachable only while the close button is visible, which means versionStatus is not 1.
     */
    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }
}
