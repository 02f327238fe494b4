package com.quamedex.libcommon.utils

import androidx.annotation.ColorRes
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.QuameDexApplication

/**
 * SpanUtils 创建工厂类：价格文字（货币符号 + 金额），样式由应用的 BannerProvider 决定
 */
object SpanFactory {

    /**
     * The price text of [value]. -1 leaves the amount's size ([textSize], sp) or the colour of both
     * parts ([color]) unset; [unitTextSize] is the currency symbol's size in sp; [isBold] makes both
     * parts bold. [safeMode] is handed to the provider, which may ignore it.
     */
    @JvmStatic
    fun createSpan(
        value: Double,
        textSize: Int = -1,
        @ColorRes color: Int = -1,
        unitTextSize: Int = 12,
        isBold: Boolean = true,
        safeMode: Boolean = false
    ): SpanUtils {
        return QuameDexApplication.getBannerProvider().buildInviteSpan(
            DFContextPotion.currentContext, value, textSize, color, unitTextSize, isBold, safeMode
        )
    }
}
