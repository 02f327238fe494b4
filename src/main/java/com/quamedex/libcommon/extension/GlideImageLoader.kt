/*
 * Supplies the image browser library with a Glide-backed image loader. loadImage starts a Glide
 * request for the URL into the given ImageView and attaches a listener that hides the progress
 * view when the request ends. The listener hides it on both success and failure.
 */
package com.quamedex.libcommon.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.maning.imagebrowserlibrary.ImageEngine

/**
 * Glide 图片加载器实现
 */
class GlideImageLoader : ImageEngine {

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        progressView: View,
        customImageView: View
    ) {
        // Glide.with(context) ties the request to that context's lifecycle. The listener is added
        // before into(), so it is already registered when the load finishes.
        Glide.with(context)
            .load(url)
            .addListener(HideProgressListener(progressView))
            .into(imageView)
    }

    /**
     * Glide 加载完成/失败后隐藏进度条
     */
    private class HideProgressListener(private val progressView: View) :
        RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            progressView.visibility = View.GONE
            // Returning false means the event is not consumed, so Glide still runs the target's
            // own failure handling.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            progressView.visibility = View.GONE
            // Returning false lets Glide go on and set the drawable on the ImageView; returning
            // true would leave it unset.
            return false
        }
    }
}
