package com.quamedex.libcommon.extension

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamedex.libbase.extension.dpToPx

/**
 * 为 TextView 设置指定大小的复合 Drawable（本地资源 ID 或 null）
 * @param resId Drawable 资源 ID，传 null 则清除已有 Drawable
 * @param widthDp Drawable 宽度（dp）
 * @param heightDp Drawable 高度（dp）
 */
fun TextView.setCompoundDrawableSized(resId: Int?, widthDp: Float, heightDp: Float) {
    if (resId != null) {
        // setCompoundDrawables draws nothing without bounds, so the dp size is set here in pixels.
        val drawable = ContextCompat.getDrawable(context, resId)?.also { d ->
            d.setBounds(0, 0, context.dpToPx(widthDp), context.dpToPx(heightDp))
        }
        // Only the left slot is filled; top, right and bottom are cleared.
        setCompoundDrawables(drawable, null, null, null)
    } else {
        setCompoundDrawables(null, null, null, null)
    }
}
