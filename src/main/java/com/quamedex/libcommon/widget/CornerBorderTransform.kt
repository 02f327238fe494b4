package com.quamedex.libcommon.widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation: rounds the chosen corners of the image by [radius] px, insets it by
 * [margin] px and draws a [borderWidth] px border of [borderColor] along the rounded edge.
 * [corners] holds the rounded corners as flags: 1 top left, 2 top right, 4 bottom right,
 * 8 bottom left (15: all four).
 */
class CornerBorderTransform(
    private val radius: Int,
    private val margin: Int,
    private val borderWidth: Int,
    @ColorInt private val borderColor: Int,
    private val corners: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val bounds = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawPath(roundedPath(bounds, radius.toFloat()), imagePaint)
        if (borderWidth > 0) {
            val half = borderWidth / 2f
            val borderBounds = RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            canvas.drawPath(roundedPath(borderBounds, (radius - half).coerceAtLeast(0f)), borderPaint)
        }
        return result
    }

    private fun roundedPath(bounds: RectF, r: Float): Path {
        fun corner(flag: Int) = if (corners and flag != 0) r else 0f
        val radii = floatArrayOf(
            corner(1), corner(1), corner(2), corner(2),
            corner(4), corner(4), corner(8), corner(8)
        )
        return Path().apply { addRoundRect(bounds, radii, Path.Direction.CW) }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        messageDigest.update(
            ByteBuffer.allocate(5 * 4).putInt(radius).putInt(margin).putInt(borderWidth)
                .putInt(borderColor).putInt(corners).array()
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is CornerBorderTransform && other.radius == radius && other.margin == margin &&
            other.borderWidth == borderWidth && other.borderColor == borderColor && other.corners == corners
    }

    override fun hashCode(): Int {
        return listOf(ID, radius, margin, borderWidth, borderColor, corners).hashCode()
    }

    private companion object {
        const val ID = "com.quamedex.libcommon.widget.CornerBorderTransform"
    }
}
