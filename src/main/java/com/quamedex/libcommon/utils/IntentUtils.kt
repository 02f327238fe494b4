/*
 * Starts external activities: opening a link through a browser chooser, sharing plain text,
 * opening a URL only when some app handles it, and opening an app's store page. The methods react
 * differently when nothing can handle their intent: a toast, doing nothing, or returning false.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

object IntentUtils {

    /**
     * 用包含Intent.ACTION_VIEW的intent在浏览器中打开链接
     */
    @JvmStatic
    fun openBrowser(context: Context, uri: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri?.let { Uri.parse(it) }
        // The handler is checked before the chooser is built. A null uri or no handler shows a
        // toast instead.
        if (uri != null && intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "Please select a browser"))
        } else {
            Toast.makeText(context.applicationContext, "Please download browser", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 分享
     */
    @JvmStatic
    fun shareText(context: Context, text: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Does nothing for an empty url or when no activity resolves it. NEW_TASK lets this start from
     * a non-Activity context.
     */
    @JvmStatic
    fun openUrlIfResolvable(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val resolveActivities = context.packageManager.queryIntentActivities(intent, 0)
        if (resolveActivities.isNotEmpty()) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * 在应用商店中打开指定app
     */
    @JvmStatic
    fun openAppInMarket(context: Context, appPkg: String, marketPkg: String): Boolean {
        if (appPkg.isEmpty()) return false
        // An empty marketPkg lets the system choose any handler of market URIs. If startActivity
        // throws, for example because marketPkg isn't installed, the method returns false.
        val uri = Uri.parse("market://details?id=$appPkg")
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (marketPkg.isNotEmpty()) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }



}
