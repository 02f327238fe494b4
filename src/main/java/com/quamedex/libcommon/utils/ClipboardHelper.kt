/*
 * Wraps the system ClipboardManager, fetched from the passed Context, to clear the primary clip,
 * copy text and read text back. Each call looks the service up again, so no state is kept and the
 * calls can come in any order.
 */
package com.quamedex.libcommon.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardHelper {

    fun clearClipboard(context: Context) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // clearPrimaryClip exists only from API 28; older levels overwrite the primary clip with
        // an empty plain-text clip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            // 兼容旧版本
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }

    fun copyText(context: Context, content: CharSequence?): Boolean {
        return try {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text/plain", content)
            clipboard.setPrimaryClip(clip)
            // The result depends on the API level, not on the copy: it is true up to S_V2 (API 32)
            // and false above it even though the clip was set; a SecurityException also gives
            // false.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
        } catch (e: SecurityException) {
            false
        }
    }

    fun getClipboardText(context: Context): CharSequence {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            val hasText = clipboard.primaryClipDescription
                ?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
            if (hasText) {
                // Only the first item is read, and coerceToText turns a non-text item into text;
                // any missing piece falls through to the empty result.
                val item = clipboard.primaryClip?.takeIf { it.itemCount > 0 }
                    ?.getItemAt(0)
                val txt = item?.coerceToText(context)
                if (txt != null) return txt
            }
        }
        return ""
    }
}
