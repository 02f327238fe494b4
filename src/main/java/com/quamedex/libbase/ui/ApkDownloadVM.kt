/*
 * Tracks an APK download and publishes its progress as DownloadState values through a LiveData.
 * There are two paths. startUpgradeApkDownloadByApp downloads through DownLoadScope and caches the
 * saved path under the URL. downloadApk enqueues a system DownloadManager request, stores the
 * download id in appCache under "apk_download_" plus the URL, and keeps the URL and manager in
 * fields. The second path only reports once registerObserver has been called: each change under
 * the downloads provider URI then runs queryDownloadStatus, which maps the row's status to a state
 * until unregisterObserver is called. The companion functions need no instance: they open finished
 * downloads, check the system download provider and hand APK URIs to InstallApkActivity.
 */
package com.quamedex.libbase.ui

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.retrofit.io.DownLoadScope
import com.quamedex.libbase.retrofit.io.DownloadService
import java.io.File
import logging.LogUtil

/**
 *简单下载列表的封装
 */
class ApkDownloadVM : QuameDexBaseViewModel() {

    /**
     * Set by downloadApk; queryDownloadStatus returns early while it is null, so status queries
     * only start after a successful enqueue.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * URL of the latest downloadApk call; it builds the appCache key for the download id and is
     * the URL carried by posted states.
     */
    private var apkUrl: String? = null

    /**
     * Updates use postValue so DownLoadScope callbacks can publish from any thread; if several are
     * posted before the main thread runs, observers see only the last.
     */
    private val state: MutableLiveData<DownloadState> = MutableLiveData()

    /**
     * Hands out the mutable instance itself, so callers can also set values on it.
     */
    fun getState(): MutableLiveData<DownloadState> {
        return state
    }

    /**
     * 通过URL下载文件
     *@param downloadApkUrl   文件真实路径
     *@param fileDir          文件保存路径
     *@param downloadApi      下载接口
     */
    fun startUpgradeApkDownloadByApp(
        downloadApkUrl: String,
        fileDir: String,
        downloadApi: DownloadService
    ) {
        val cachedPath = appCache.string(downloadApkUrl)
        if (cachedPath.isNotEmpty() && File(cachedPath.toUri().path ?: cachedPath).exists()) {
            // A file that still exists is opened directly; no download starts and no state is
            // posted.
            openApkFromUrl(cachedPath)
            return
        }
        // The block maps each DownLoadScope callback to a DownloadState, and start() begins the
        // transfer.
        DownLoadScope(
            downloadApkUrl,
            fileDir,
            downloadApi,
            {
                onStart {
                    state.postValue(DownloadState.Started(downloadApkUrl))
                }
                onProgress {
                    state.postValue(DownloadState.Progress(percent))
                }
                onSuccess {
                    // A null path is cached as an empty string, which the check above treats as no
                    // cache, so the next call downloads again.
                    appCache.put(downloadApkUrl, path ?: "")
                    state.postValue(DownloadState.Succeeded(downloadApkUrl, path ?: ""))
                }
                onFailure {
                    state.postValue(DownloadState.Failed(downloadApkUrl))
                }
            }).start()

    }

    /**
     * Registered with descendants included, so a change to any row under this provider URI
     * triggers a status query.
     */
    private val downloadsUri: Uri =
        "content://downloads/my_downloads".toUri()
    /**
     * As an inner class the observer holds this ViewModel, and the resolver keeps both reachable
     * until unregisterObserver runs.
     */
    private val observer: DownloadObserver = DownloadObserver()

    fun registerObserver(context: Context) {
        context.contentResolver.registerContentObserver(downloadsUri, true, observer)
    }


    /**
     * 通过downLoad的形式下载apk
     * @param networkType 网络类型
     */
    fun downloadApk(
        context: Context,
        url: String,
        contentDisposition: String,
        networkType: Int
    ) {
        val mimeType = "application/vnd.android.package-archive"
        val uri = url.toUri()
        // The request notifies on completion, stays out of the Downloads UI, and is limited to
        // unmetered, non-roaming networks within the networkType bitmask.
        var request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(false)
            .setVisibleInDownloadsUi(false)
            .setAllowedOverRoaming(false)
            .setAllowedNetworkTypes(networkType)
        // The name comes from the Content-Disposition header when it gives one, otherwise from the
        // URL, with the extension matched to the APK MIME type.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        LogUtil.debug("fileName:{%s}", fileName)
        //将文件放到domloadDir 目录中
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            fileName
        )
        // The safe cast yields null instead of throwing; in that case nothing is enqueued, no
        // field changes and no state is posted.
        val downloadManager: DownloadManager? =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager != null) {
            this.downloadManager = downloadManager
            apkUrl = url
            // On Android Q and later a MediaStore Downloads row is inserted for the file name;
            // earlier versions register the target path as a completed download of length 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Downloads.TITLE, fileName)
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Downloads.MIME_TYPE, mimeType)
                contentValues.put(MediaStore.Downloads.SIZE, fileName)
                context.contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            } else {
                downloadManager.addCompletedDownload(
                    fileName,
                    fileName,
                    true,
                    mimeType,
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).absolutePath,
                    0,
                    true
                )
            }
            // The id is stored under "apk_download_" plus the URL so queryDownloadStatus and
            // tryOpenDownloadedApk can both find it; a repeat call for the same URL overwrites the
            // id.
            val downloadId = downloadManager.enqueue(request)
            appCache.put(
                "apk_download_$url",
                downloadId
            )
            LogUtil.debug("downloadId:{%s}", downloadId)
        }
    }

    /**
     * Notifications arrive through a main-looper Handler, and every change, whatever selfChange
     * says, re-queries the status.
     */
    inner class DownloadObserver : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            queryDownloadStatus()
        }
    }

    fun unregisterObserver(context: Context) {
        context.contentResolver.unregisterContentObserver(observer)
    }

    companion object {
        /**
         * 下载完成时打开已下载的文件，下载记录不存在或下载失败时返回 true
         */
        fun tryOpenDownloadedApk(
            context: Context,
            url: String
        ): Boolean {
            // Returns false while the download is running, paused or pending (nothing is opened)
            // and after a successful open; returns true when there is no id, manager or row, on
            // failure, and on any exception.
            val downloadId =
                appCache.long("apk_download_$url")
            val downloadManager: DownloadManager? =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (downloadId <= 0 || downloadManager == null) return true
            var mimeType: String? = null
            var uri: Uri? = null
            var cursor: Cursor? = null
            try {
                cursor = downloadManager
                    .query(DownloadManager.Query().setFilterById(downloadId))
                if (cursor == null || !cursor.moveToFirst()) return true
                // Only STATUS_SUCCESSFUL sets uri, and the viewer is started in finally after the
                // cursor has been closed.
                when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_PAUSED,
                    DownloadManager.STATUS_PENDING,
                    DownloadManager.STATUS_RUNNING -> {
                        //download is still going.
                        LogUtil.tag("web_download").e("apk download is running or paused or pending")
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        //Success
                        LogUtil.tag("web_download").e("apk download success")
                        mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        LogUtil.debug("getMimeTypeForDownloadedFile:{%s}", mimeType)
                        mimeType = if (TextUtils.isEmpty(mimeType)) "*/*" else mimeType
                        uri = downloadManager.getUriForDownloadedFile(downloadId)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        //Failed
                        LogUtil.tag("web_download").e("apk download failure")
                        return true
                    }
                }
            } catch (e: Exception) {
                return true
            } finally {
                cursor?.close()
                // A return inside finally replaces the pending result, so a failed startActivity
                // yields true even on the path that would otherwise return false.
                uri?.run {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                        )
                    } catch (e: Exception) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * DEFAULT and ENABLED states count as enabled; any of the three disabled states for the
         * downloads provider package gives false.
         */
        fun isDownloadManagerEnabled(context: Context): Boolean {
            val applicationState =
                context.applicationContext
                    .packageManager
                    .getApplicationEnabledSetting("com.android.providers.downloads")
            return applicationState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                    applicationState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                    applicationState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
        }

        /**
         * Opens the downloads provider's app details so the user can re-enable it, falling back to
         * the full app list when no activity handles that page.
         */
        fun openDownloadSettings(context: Context) {
            try {
                val listApplication = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData("package:com.android.providers.downloads".toUri())
                context.startActivity(listApplication)
            } catch (exception: ActivityNotFoundException) {
                val listApplications = Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                context.startActivity(listApplications)
            }
        }

        /**
         * Sends the URI to InstallApkActivity through its custom action and MIME type; NEW_TASK is
         * needed because the start comes from the application context, not an activity.
         */
        fun openApkFile(uri: Uri?) {
            //打开文件
            if (uri == null) return

            try {
                DFContextPotion.currentApplication.run {
                    startActivity(
                        Intent(InstallApkActivity.DOWNLOAD_APK_ACTION)
                            .setDataAndType(
                                uri,
                                "${InstallApkActivity.DOWNLOAD_APK_MIME_TYPE}"
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } catch (exception: ActivityNotFoundException) {
            }
        }

        /**
         * Converts a stored path string to a Uri; a null or empty string does nothing.
         */
        fun openApkFromUrl(url: String?) {
            if (url.isNullOrEmpty()) return
            //打开文件
            try {
                openApkFile(url.toUri())
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Reads the row for the id that downloadApk stored and maps its status to a state; exceptions
     * are discarded and the cursor is always closed.
     */
    private fun queryDownloadStatus() {
        if (TextUtils.isEmpty(apkUrl)) return
        val downloadId =
            appCache.long("apk_download_$apkUrl")
        val downloadManager = downloadManager
        if (downloadId <= 0 || downloadManager == null) return
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val downloadBytes =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val url = apkUrl ?: ""
                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        state.postValue(DownloadState.Failed(url))
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        state.postValue(DownloadState.Paused)
                    }
                    DownloadManager.STATUS_PENDING -> {
                        state.postValue(DownloadState.Pending)
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        state.postValue(
                            DownloadState.Progress(
                                if (totalBytes > 0) ((1.0f * downloadBytes / totalBytes) * 100).toInt() else 0
                            )
                        )
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // A successful download with no content URI is posted as Failed.
                        val downloadUri: Uri? = downloadManager.getUriForDownloadedFile(downloadId)
                        if (downloadUri != null) {
                            state.postValue(
                                DownloadState.Succeeded(
                                    url,
                                    downloadUri.toString()
                                )
                            )
                        } else {
                            state.postValue(DownloadState.Failed(url))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
    }
}
