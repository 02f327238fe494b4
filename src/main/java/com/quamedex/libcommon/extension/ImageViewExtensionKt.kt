/*
 * Loads remote images into an ImageView with Glide, with a placeholder, an error drawable and a
 * cross-fade. Each of the three entry points treats a null or empty url as missing, clearing any
 * pending load and showing the error drawable; otherwise it forces https on the url, keeps only
 * the fetched source data in the disk cache, and center-crops, adding rounded corners when a
 * radius above zero is given. The variants differ in whether width and height are applied and in
 * how the plain center crop is requested.
 */
package com.quamedex.libcommon.extension

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.R

/**
 * 统一使用原图
 */
fun ImageView.loadImage(
    context: Context,
    url: String?,
    @IntRange(from = 0, to = 128) cornerRadius: Int = 0,
    @DrawableRes @IntRange(from = 0) placeholder: Int = R.drawable.image_place_holder,
    @DrawableRes @IntRange(from = 0) error: Int = R.drawable.image_place_holder
) {
    // Clearing first stops an earlier request for this view from later overwriting the error
    // drawable, which matters when views are reused.
    if (url.isNullOrEmpty()) {
        Glide.with(context).clear(this)
        setImageResource(error)
    } else if (cornerRadius > 0) {
        // Crop runs before rounding so corners are cut on the final cropped bitmap; the radius is
        // in dp, so 8 becomes context.dpToPx(8f) pixels.
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(cornerRadius.toFloat()))
                )
            )
        // DATA keeps the downloaded source rather than decoded resized copies in the disk cache,
        // so other sizes and transforms reuse one download.
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        // With no radius, only a center crop is applied.
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}


fun ImageView.loadImageResized(
    context: Context,
    url: String?,
    @IntRange(from = 0, to = 128) cornerRadius: Int = 0,
    @DrawableRes @IntRange(from = 0) placeholder: Int = R.drawable.image_place_holder,
    @DrawableRes @IntRange(from = 0) error: Int = R.drawable.image_place_holder,
    @IntRange(from = 0) width: Int = 0,
    @IntRange(from = 0) height: Int = 0
) {
    if (url.isNullOrEmpty()) {
        Glide.with(context).clear(this)
        setImageResource(error)
    } else if (cornerRadius > 0) {
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(cornerRadius.toFloat()))
                )
            )
        // The requested width and height reach Glide only in this rounded branch; the branch below
        // loads at Glide's default size.
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .override(width, height)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        // Uses transform(CenterCrop()) where loadImage uses centerCrop(); both center-crop the
        // result.
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop())
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * Same steps as loadImageResized, but inlined at call sites and using centerCrop() in the branch
 * without corners.
 */
inline fun ImageView.loadImageCentered(
    context: Context,
    url: String?,
    @IntRange(from = 0, to = 128) cornerRadius: Int = 0,
    @DrawableRes @IntRange(from = 0) placeholder: Int = R.drawable.image_place_holder,
    @DrawableRes @IntRange(from = 0) error: Int = R.drawable.image_place_holder,
    @IntRange(from = 0) width: Int = 0,
    @IntRange(from = 0) height: Int = 0
) {
    if (url.isNullOrEmpty()) {
        Glide.with(context).clear(this)
        setImageResource(error)
    } else if (cornerRadius > 0) {
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(cornerRadius.toFloat()))
                )
            )
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .override(width, height)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        Glide.with(context)
            .load(ensureHttps(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}
