/*
 * Downloads one URL into a directory on a background coroutine and reports each stage through
 * callbacks built from a DSL block. The class inherits MainScope, so start launches the transfer
 * on the IO dispatcher and switches to Main for each callback. Control runs onStart, derives the
 * target path, fetches the body synchronously, and then either reports an existing complete file
 * or streams the body to disk with progress. Exceptions go to onFailure, and onFinish runs from
 * the finally block after success, failure or early return.
 */
package com.quamedex.libbase.retrofit.io

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownLoadScope(private val url: String, private val fileDir: String, private val api: DownloadService, private val dsl: DownloadCallbacks.() -> Unit): CoroutineScope by MainScope() {

    /**
     * Holds the request, which start assigns just before executing it.
     */
    private var call: Call<ResponseBody>? = null

    /**
     * Stays empty when the URL has no slash, and start reports that case as a failure.
     */
    private var filePath = ""

    /**
     * The DSL block is applied once at construction, so the callbacks are fixed for the life of
     * the scope.
     */
    private val config = DownloadCallbacks().apply(dsl)

    /**
     * Returns at once, and all work and callbacks happen in the launched coroutine.
     */
    fun start() {
            launch(Dispatchers.IO) {
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null
                var file: File? = null
                try {
                    withContext(Dispatchers.Main) {config.onStart?.invoke()}

                    // The suffix keeps its leading slash, so a URL ending in /a.apk with fileDir
                    // /data/x gives /data/x/a.apk, and a trailing slash in fileDir would double
                    // it.
                    val index = url.lastIndexOf('/')
                    if (index != -1)
                        filePath = fileDir + url.substring(index)
                    if (TextUtils.isEmpty(filePath)) {
                        withContext(Dispatchers.Main) { config.onFailure?.invoke(DownloadError("download error")) }
                        return@launch
                    }
                    file = File(filePath)
                    if (!file.parentFile.exists())
                        file.parentFile.mkdirs()
                    // execute blocks the thread, which the IO dispatcher allows.
                    call = api.downloadFile(url)
                    val response = call?.execute()
                    val body = response?.body()
                    val total = body?.contentLength()

                    // A total of -1, meaning an unknown length, passes this check and is handled
                    // in the loop.
                    if (body == null || total == 0L) {
                        withContext(Dispatchers.Main) { config.onFailure?.invoke(DownloadError("response error")) }
                        return@launch
                    }


                    val file = File(filePath)
                    if (file.exists()) {
                        // A complete copy is already on disk
                        if (total != null && file.length() == total) {
                            body.close()
                            withContext(Dispatchers.Main) { config.onSuccess?.invoke(DownloadProgress(100, filePath)) }
                            return@launch
                        } else {
                            // A file whose length differs from total is removed, so the stream is
                            // written from the start.
                            file.delete()
                        }
                    }

                    inputStream = body.byteStream()
                    fos = FileOutputStream(file)
                    var total_read = 0L
                    val buffer = ByteArray(2048)

                    while (true) {
                        // Completion is detected at the top of the pass after the last bytes
                        // arrive: with total 4096 and two full reads, total_read is 4096,
                        // onSuccess gets the path, then read returns -1.
                        val progress = (total_read * 100 / total!!).toInt()
                        if (progress == 100 && total_read == total)
                            withContext(Dispatchers.Main) { config.onSuccess?.invoke(DownloadProgress(100, filePath)) }
                        val read = inputStream!!.read(buffer)
                        if (read == -1) {
                            // With an unknown length, total_read never equals total, so success is
                            // reported only here when the stream ends.
                            if (total!! < 0)
                                withContext(Dispatchers.Main) { config.onSuccess?.invoke(DownloadProgress(100, filePath)) }
                            break
                        }
                        fos.write(buffer, 0, read)
                        total_read += read.toLong()
                        // onProgress receives the percentage, for example 2048 of 10000 bytes gives
                        // 20.
                        if (total!! > 0)
                            withContext(Dispatchers.Main) { config.onProgress?.invoke(DownloadProgress((total_read * 100 / total!!).toInt())) }
                    }
                } catch (e: Exception) {
                    // Any exception in the transfer lands here, and the file at filePath is
                    // deleted after the callback.
                    withContext(Dispatchers.Main){
                        config.onFailure?.invoke(DownloadError("download error, " + Log.getStackTraceString(e)))
                    }
                    file?.delete()
                } finally {
                    // NonCancellable lets onFinish run even when the scope has been cancelled.
                    withContext(Dispatchers.Main + NonCancellable) { config.onFinish?.invoke() }
                    try {
                        // The streams are closed after onFinish, and a failure to close is only
                        // printed.
                        fos?.close()
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
    }
}
