package com.quamedex.libcommon.utils

import androidx.annotation.ColorRes
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.SpanUtils

/**
 * An amount as the pay sheets show it: the currency symbol (unless withSymbol is false) and the
 * formatted number, in the colour given.
 */
object MoneyCurrencyUtil {
    fun assembleMoney(value: Number, @ColorRes color: Int = -1, withSymbol: Boolean = true): SpanUtils {
        val span = SpanUtils().append((if (withSymbol) FormatUtils.getCurrencySymbol() else "") + FormatUtils.formatNumber(value.toDouble()))
        if (color != -1) {
            span.setForegroundColor(DFContextPotion.currentContext.getColorRes(color))
        }
        return span
    }
}
