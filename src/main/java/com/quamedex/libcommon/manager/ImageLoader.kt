package com.quamedex.libcommon.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Loads pictures with Glide.
 */
object ImageLoader {

    /**
     * Shows the picture at [url] (a web address or a local path) in [imageView], with
     * [requestOptions] (crop, corners, placeholder) when given.
     */
    @JvmStatic
    fun load(imageView: ImageView, url: String?, requestOptions: RequestOptions? = null) {
        val request = Glide.with(imageView).load(url)
        if (requestOptions != null) {
            request.apply(requestOptions).into(imageView)
        } else {
            request.into(imageView)
        }
    }

    /**
     * Downloads [url] into Glide's disk cache and calls [callback] on the main thread with the
     * file, or with null when the download failed.
     */
    @JvmStatic
    fun downloadFile(context: Context, url: String?, callback: (File?) -> Unit) {
        Glide.with(context).asFile().load(url).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                callback(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
