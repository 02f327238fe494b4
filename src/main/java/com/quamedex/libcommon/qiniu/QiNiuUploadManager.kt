package com.quamedex.libcommon.qiniu

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quamedex.libcommon.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Uploads files to Qiniu's file storage with its form upload: a multipart POST of the upload
 * token (from the backend), the object key and the file. The upload address is the string
 * resource qiniu_upload_url, which the system property of the same name overrides. Every
 * [UploadListener] call comes on the main thread.
 */
class QiNiuUploadManager private constructor(private val context: Context) {

    /** A file to upload: its path, its object key, its mime type (such as image/jpeg) and the token. */
    data class UploadParams(val filePath: String, val key: String, val type: String, val token: String)

    interface UploadListener {
        fun onStart() {}

        /** The upload of [uploadFile] is stored under [key]. */
        fun onSuccess(uploadFile: String, key: String)

        fun onFailure(key: String, err: String)

        /** The part sent so far, from 0.0 to 1.0. */
        fun onProgress(key: String, progress: Double) {}

        fun onCancel() {}

        /** After success, failure or cancel. */
        fun onComplete() {}
    }

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val uploadUrl: String
        get() = System.getProperty("qiniu_upload_url") ?: context.getString(R.string.qiniu_upload_url)

    fun upload(params: UploadParams, listener: UploadListener) {
        val file = File(params.filePath)
        send(params.filePath, file.name, file.asRequestBody(params.type.toMediaTypeOrNull()), params.key, params.token, listener)
    }

    /** Uploads [data] as a text file under [key]. */
    fun uploadString(data: String, key: String, token: String, listener: UploadListener) {
        send(data, key, data.toRequestBody("text/plain; charset=utf-8".toMediaType()), key, token, listener)
    }

    private fun send(source: String, fileName: String, content: RequestBody, key: String, token: String, listener: UploadListener) {
        onMain { listener.onStart() }
        val form = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .addFormDataPart("key", key)
            .addFormDataPart("file", fileName, ProgressBody(content) { progress ->
                onMain { listener.onProgress(key, progress) }
            })
            .build()
        val request = Request.Builder().url(uploadUrl).post(form).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onMain {
                    if (call.isCanceled()) listener.onCancel() else listener.onFailure(key, e.message ?: e.toString())
                    listener.onComplete()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code
                val answer = response.use { runCatching { JSONObject(it.body?.string().orEmpty()) }.getOrNull() }
                onMain {
                    if (code == 200) {
                        // Qiniu answers {"hash": ..., "key": ...}; with no key sent, the hash is the key.
                        listener.onSuccess(source, answer?.optString("key").orEmpty().ifEmpty { key })
                    } else {
                        listener.onFailure(key, "$code ${answer?.optString("error").orEmpty()}".trim())
                    }
                    listener.onComplete()
                }
            }
        })
    }

    private fun onMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Passes [body] on and reports the part of it written so far. */
    private class ProgressBody(private val body: RequestBody, private val onProgress: (Double) -> Unit) : RequestBody() {
        override fun contentType() = body.contentType()

        override fun contentLength() = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    if (total > 0) onProgress(written.toDouble() / total)
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }

    companion object {
        @Volatile
        private var instance: QiNiuUploadManager? = null

        @JvmStatic
        fun getInstance(context: Context): QiNiuUploadManager = instance ?: synchronized(this) {
            instance ?: QiNiuUploadManager(context.applicationContext).also { instance = it }
        }
    }
}
