package com.quamedex.moduleweb.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system picker for files of a MIME type (such as an image type) and hands back the chosen
 * files as the WebView's file chooser callback takes them: null when nothing was chosen.
 */
class FileChooserResultContract : ActivityResultContract<String, Array<Uri>?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null
        }
        val clip = intent.clipData
        if (clip != null) {
            return Array(clip.itemCount) { clip.getItemAt(it).uri }
        }
        return intent.data?.let { arrayOf(it) }
    }
}
