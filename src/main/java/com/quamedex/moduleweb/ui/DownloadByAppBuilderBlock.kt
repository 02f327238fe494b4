/*
 * Fills a basic dialog builder with a notice title, a warning about downloading over a mobile
 * network, an OK button and a cancel button. It implements Function1, so an instance can stand
 * where a builder lambda is expected.
 */
package com.quamedex.moduleweb.ui

import android.app.Activity
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.moduleweb.R
import java.io.File

internal class DownloadByAppBuilderBlock(
    private val topActivity: Activity,
    private val apkDownloadVM: ApkDownloadVM,
    private val url: String,
    private val targetApkFileDir: File,
) : Function1<DialogBasicStyle.Builder, Unit> {

    override fun invoke(builder: DialogBasicStyle.Builder) {
        builder.apply {
            setTitle(getStringRes(topActivity, R.string.str_dialog_nicely_title_notice))
            setContent(getStringRes(topActivity, R.string.web_download_tips_in_mobile_network))
            // The confirm block receives the same view model, URL and directory, so the download
            // starts only once OK is pressed.
            setPositiveButton(
                getStringRes(topActivity, R.string.str_ok),
                DownloadByAppConfirmBlock(apkDownloadVM, url, targetApkFileDir)
            )
            setNegativeButton(
                getStringRes(topActivity, R.string.str_cancel)
            )
        }
    }
}
