/*
 * Small String helpers: trimming leading and trailing whitespace, and parsing HTML markup into
 * styled Spanned text.
 */
package com.quamedex.libcommon.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** 字符串扩展：去除首尾空白字符，等价于 Kotlin.String.trim() */
fun String.trimWhitespace(): String {
    return this.trim()
}

/**
 * 将HTML字符串转换为Spanned
 */
fun String.toSpanned(): Spanned {
    // Legacy mode separates block-level elements with blank lines.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
