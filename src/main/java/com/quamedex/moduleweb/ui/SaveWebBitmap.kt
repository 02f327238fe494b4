/*
 * Loads an image from an http(s) URL or a base64 data URI, saves it through BitmapUtil under a
 * JPEG file name, and reports success or failure by toast.
 */
package com.quamedex.moduleweb.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.BitmapUtil
import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleweb.R
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * Save bitmap from web.
 */
suspend fun saveWebBitmap(bitmapUrl: String) {
    var inputStream: InputStream? = null
    var bitmap: Bitmap? = null
    try {
        // Anything that neither starts with http(s) nor with "data" leaves bitmap null, so nothing
        // is saved and no toast appears.
        val hasUrl = bitmapUrl.startsWith("http://") || bitmapUrl.startsWith("https://")
        if (hasUrl) {
            val url = URL(bitmapUrl)
            val conn = url.openConnection()
            conn.doInput = true
            conn.connect()
            inputStream = conn.getInputStream()
            bitmap = BitmapFactory.decodeStream(inputStream)
            // bitmap of url
        } else if (bitmapUrl.startsWith("data")) {
            // Takes the part after the first comma, e.g. "data:image/png;base64,AAAA" gives
            // "AAAA". A string without a comma throws here and ends in the failure toast.
            val encodedImg = bitmapUrl.split(",")[1]
            val bytes: ByteArray = Base64.decode(encodedImg, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // bitmap of base64
        }
        if (bitmap != null) {
            // save file
            val fileName = "${System.currentTimeMillis()}.jpg"
            val path = BitmapUtil.copyImageBitmapToLocal(
                DFContextPotion.currentApplication,
                bitmap!!,
                fileName
            )
            // A null path from the copy gives no toast at all.
            if (path != null) {
                showToast(R.string.str_save_success)
            }
        }
    } catch (e: Exception) {
        showToast(R.string.str_save_failure)
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
        }
        bitmap?.recycle()
    }
}
