/*
 * Runs when OK is pressed in the mobile-network dialog: it starts the app's own APK download into
 * the given directory through a newly built Retrofit DownloadService, then tells the user the
 * download has begun.
 */
package com.quamedex.moduleweb.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libbase.retrofit.io.DownloadService
import com.quamedex.libcommon.AppComponent
import com.quamedex.moduleweb.R
import java.io.File

internal class DownloadByAppConfirmBlock(
    private val apkDownloadVM: ApkDownloadVM,
    private val url: String,
    private val targetApkFileDir: File,
) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        val targetAbsolutePath = targetApkFileDir.absolutePath
        // A new Retrofit instance is built on each press.
        apkDownloadVM.startUpgradeApkDownloadByApp(url, targetAbsolutePath, AppComponent.createRetrofitBuilder().build().create(DownloadService::class.java))
        showToast(R.string.str_download_started_please_wait)
    }
}
