/*
 * Context extensions and top-level helpers that resolve colors, strings, dimensions and drawables
 * from resource ids, convert between dp, sp and pixels, and read screen, status bar and navigation
 * bar sizes. Helpers without a Context parameter go through DFContextPotion for the current
 * context or application. getScreenHeight and getScreenWidth share one cached DisplayMetrics in a
 * private file-level field, so whichever runs first decides which context's metrics both return
 * from then on.
 */
package com.quamedex.libbase.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.NotchUtils

fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * 获取颜色值
 *
 * @param id 颜色资源 id
 * @return [Int]
 */
fun Context.getColorRes(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * The extension getColorRes compiles to a static getColorRes(Context, int) method, the same JVM
 * signature as this function, so the separate JVM name keeps the two from clashing.
 */
@JvmName("getColorResOf")
fun getColorRes(context: Context, @ColorRes id: Int): Int = context.getColorRes(id)

/**
 * 获取字符串，有参数时按格式化字符串填入
 *
 * @param id 字符串资源 id
 * @param formatArgs 格式化参数
 * @return [String]
 */
fun Context.getStringRes(@StringRes id: Int, vararg formatArgs: Any?): String {
    // With no arguments the plain lookup is used, so a stored string containing % comes back as
    // stored rather than going through formatting.
    return if (formatArgs.isEmpty()) resources.getString(id) else resources.getString(id, *formatArgs)
}

@JvmName("getStringResOf")
fun getStringRes(context: Context, @StringRes id: Int, vararg formatArgs: Any?): String =
    context.getStringRes(id, *formatArgs)

/**
 * 获取尺寸（像素）
 *
 * @param id id
 * @return [Float]
 */
fun Context.getDimension(@DimenRes id: Int): Float {
    return resources.getDimension(id)
}

/**
 * 获取图片资源
 *
 * @param id 图片资源 id
 * @return [Drawable]
 */
fun Context.drawableOf(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * 获取尺寸（像素偏移）
 *
 * @param id id
 * @return [Int]
 */
fun Context.getDimenPixelOffset(@DimenRes id: Int): Int {
    return resources.getDimensionPixelOffset(id)
}

/**
 * 获取尺寸
 *
 * @param id id
 * @return [Float]
 */
fun Context.getDimen(@DimenRes id: Int): Float {
    return resources.getDimension(id)
}

/**
 * dp->px
 *
 * @param dp dp
 * @return [Int]
 */
fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
    // 28.0, so 28 px.
    return (dp * scale + 0.5f).toInt()
}

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

/**
 * 图标图像缩放
 *
 * @return [Drawable]
 */
fun Context.getScaledDrawable(id: Int, width: Int = 0, height: Int = 0): Drawable? {
    val drawable = ContextCompat.getDrawable(this, id)
    if (drawable != null){
        // The size is applied only when both values are non-zero; width 48 with the default height
        // 0 falls back to the drawable's minimum bounds.
        if (width != 0  && height != 0){
            drawable.setBounds(0,0,width,height)
        }else{
            drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        }
    }
    return drawable
}

fun getScreenDensity(): Float {
    return DFContextPotion.currentApplication.resources.displayMetrics.density
}

fun getNavigationBarHeight():Int{
    val resources = DFContextPotion.currentContext.resources
    // getIdentifier returns 0 when the platform dimension is not found, which maps to a height of
    // 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId != 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun getScreenHeight(): Int{
    // Only these two functions assign the field, and neither resets it, so later calls keep
    // reading the first metrics object.
    if (displayMetrics == null){
        displayMetrics = DFContextPotion.currentContext.resources.displayMetrics
    }
    return displayMetrics!!.heightPixels
}

fun getScreenWidth(): Int {
    if (displayMetrics == null){
        displayMetrics = DFContextPotion.currentApplication.resources.displayMetrics
    }
    return displayMetrics!!.widthPixels
}

fun Context.getDisplayWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * 状态栏高度，刘海屏时乘以刘海参数
 *
 * @return [Int]
 */
fun getStatusBarHeight(): Int {
    val resources = DFContextPotion.currentContext.resources
    var result = 0
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return if (NotchUtils.isNotch(DFContextPotion.currentContext)){
        // On notch screens the base height is multiplied by the NotchUtils parameter after
        // toInt(); a base of 0 from a missing resource stays 0.
        result * NotchUtils.getNotchParameter(DFContextPotion.currentContext).toInt()
    } else {
        result
    }
}

private var displayMetrics:DisplayMetrics? = null

/**
 * 像素->dp
 *
 * @param px
 * @return [Int]
 */
fun Context.pxToDp(px: Float): Int {
    val scale = resources.displayMetrics.density
    // Divides by density and rounds to nearest: 100 px at density 3 gives 33.33 + 0.5 = 33.83,
    // truncated to 33 dp.
    return (px / scale + 0.5f).toInt()
}

/**
 * sp->px
 *
 * @param sp
 * @return [Int]
 */
fun Context.spToPx(sp: Float): Int {
    // scaledDensity includes the user's font scale, so the result follows text-size settings.
    val scale = resources.displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
}

/**
 * 获取格式化字符串
 *
 * @param resId 字符串资源 id
 * @param args 格式化参数
 * @return [String]
 */
fun Context.getString2(@StringRes resId: Int, vararg args: Any?): String {
    // Unlike getStringRes, this always uses the formatting overload, even with no args.
    return this.resources.getString(resId, *args)
}
