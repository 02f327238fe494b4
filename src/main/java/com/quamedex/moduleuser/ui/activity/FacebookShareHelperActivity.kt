/*
 * Runs a Facebook share as a screen with no layout, driven by four string extras. onCreate builds
 * a CallbackManager and ShareDialog, registers one result callback and then dispatches on
 * shareType. The dialog's result comes back through onActivityResult, which passes it to the
 * CallbackManager and so reaches the callback. Success, cancel and error each show a toast and
 * finish the activity; success also posts on the "facebookShareSuccess" bus. A shareType that
 * matches none of the three values launches nothing and leaves the activity open.
 */
package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Desc:Facebook分享Activity
 */
class FacebookShareHelperActivity : Activity() {

    /**
     * Compared against the literal values "sharePhoto", "shareVideo" and "shareLink" in onCreate.
     */
    private val shareType by argString("shareType")

    /**
     * Used as the post's hashtag, not as a title field.
     */
    private val shareTitle by argString("title")

    private val quote by argString("quote")

    private val linkUrl by argString("linkUrl")

    /**
     * Both lateinit fields are assigned in onCreate and must exist before any result is delivered.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var facebookShareDialog: ShareDialog


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This forwarding is what lets the ShareDialog's registered callback fire; without it, no
        // toast appears and the activity never finishes after the dialog closes.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager must exist before registerCallback, because the dialog's results are routed
        // through it.
        callbackManager = CallbackManager.Factory.create()
        //初始化facebookShareDialog,注册回调
        facebookShareDialog = ShareDialog(this)
        facebookShareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                showNonEmptyToast(getString(R.string.str_share_success))
                // Posts true so any screen observing "facebookShareSuccess" can react, for example
                // to grant a reward, before this activity finishes.
                LiveEventBus.get<Any>("facebookShareSuccess").post(true)
                finish()
            }

            override fun onCancel() {
                showNonEmptyToast(getString(R.string.str_share_cancel))
                finish()
            }

            override fun onError(error: FacebookException) {
                showNonEmptyToast(getString(R.string.str_share_failure))
                finish()
            }
        })
        //获取分享参数
        when (shareType) {
            "sharePhoto" -> {
                launchPhotoShare()
            }
            "shareVideo" -> {
                launchVideoShare()
            }
            "shareLink" -> {
                showLinkShare()
            }
        }
    }

    /**
     * Each field is set only when its extra is non-empty, so a missing quote simply leaves the
     * quote unset instead of sending an empty one.
     */
    private fun showLinkShare() {
        val linkContent = ShareLinkContent.Builder().apply {
            if (linkUrl.isNotEmpty()) {
                setContentUrl(Uri.parse(linkUrl))
            }
            if (quote.isNotEmpty()) {
                setQuote(quote)
            }
            if (shareTitle.isNotEmpty()) {
                setShareHashtag(ShareHashtag.Builder().setHashtag(shareTitle).build())
            }
        }.build()
        // show() opens the dialog without blocking; the outcome arrives later through
        // onActivityResult.
        facebookShareDialog.show(linkContent)
    }

    private fun launchPhotoShare() {
        //分享图片
    }

    private fun launchVideoShare() {
        //分享视频
    }
}
