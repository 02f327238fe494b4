/*
 * Trampoline activity that receives the action and MIME type set by ApkDownloadVM.openApkFile. It
 * passes the data URI string to installApk with request code 17 and finishes, and any other intent
 * finishes at once. onActivityResult repeats the install only for an OK result with that request
 * code while the launching intent still matches.
 */
package com.quamedex.libbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quamedex.libbase.extension.installApk
import logging.LogUtil

/**
 *下载文件处理
 */
class InstallApkActivity : AppCompatActivity() {
    companion object {
        /**
         * The action and type must both match the launching intent for either callback to install
         * anything.
         */
        const val DOWNLOAD_APK_ACTION = "com.quamedex.download.apk.file"
        const val DOWNLOAD_APK_MIME_TYPE = "application/com.quamedex.download.apk.file"
        const val INSTALL_REQUEST_CODE = 17
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_REQUEST_CODE) {
            if (intent.action == DOWNLOAD_APK_ACTION && intent.type == DOWNLOAD_APK_MIME_TYPE) {
                installApk(
                    intent.data?.toString() ?: "",
                    INSTALL_REQUEST_CODE
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.debug(intent.data?.toString().toString())
        if (intent.action == DOWNLOAD_APK_ACTION && intent.type == DOWNLOAD_APK_MIME_TYPE) {
            installApk(
                intent.data?.toString() ?: "",
                INSTALL_REQUEST_CODE
            )
            finish()
        } else {
            finish()
        }
    }
}
