package com.quamedex.libbase.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the system installer for the APK at [path] (a content/file uri or a file path). Where the
 * app may not install packages yet, it opens the setting for that instead, for [requestCode].
 */
fun Activity.installApk(path: String, requestCode: Int) {
    if (path.isEmpty()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
        val settings = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
        startActivityForResult(settings, requestCode)
        return
    }
    val uri = if (path.startsWith("content://")) {
        Uri.parse(path)
    } else {
        val file = File(Uri.parse(path).path ?: path)
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
