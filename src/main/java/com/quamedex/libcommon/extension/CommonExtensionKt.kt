/*
 * Small formatting and toast helpers: number abbreviation, percentages, comma splitting, URL
 * scheme fixing, date and path reshaping, and null-safe string defaults. Each works on its
 * receiver or argument alone and returns a new value, except the toast helpers, which hand text or
 * resource ids to ToastUtils.
 */
package com.quamedex.libcommon.extension

import android.content.Context
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.utils.SpanFactory
import com.hjq.toast.ToastUtils
import java.math.BigDecimal

/**
 * Abbreviates by range, truncating: 2500.0 gives "2K" and 1500000.0 gives "1" plus the million
 * string; values outside these ranges go through SpanFactory, or to a truncated Int when hasSymbol
 * is false.
 */
inline fun Double.formatCount(context: Context, hasSymbol: Boolean = true): String {
    return when (this) {
        in 1.0..999.0 -> {
            if (hasSymbol)
                SpanFactory.createSpan(this).create().toString()
            else toInt().toString()
        }
        in 1000.0..999999.0 -> {
            "${(this / 1000).toInt()}K"
        }
        in 1000000.0..9000000000.0 -> {
            "${(this / 1000000).toInt()}${getStringRes(context, R.string.str_million)}"
        }
        else -> {
            if (hasSymbol)
                SpanFactory.createSpan(this).create().toString()
            else toInt().toString()
        }
    }
}

/** A discount share as a whole percentage, worked out in decimal, so 0.29 gives 29 and not 28. */
fun Double.toPercent(): Int = BigDecimal.valueOf(this).movePointRight(2).toInt()

@Suppress("NOTHING_TO_INLINE")
inline fun String.splitComma(): ArrayList<String> {
    val tags = ArrayList<String>()
    // Empty pieces are kept, so "a,,b" gives a, "", b; an empty string gives an empty list.
    if (this.contains(",")) {
        val tagArray: List<String> = this.split(",")
        for (tag in tagArray) {
            tags.add(tag)
        }
    } else if (this.isNotEmpty()) {
        tags.add(this)
    }
    return tags
}

@Suppress("NOTHING_TO_INLINE")
inline fun ensureHttps(url: String? = null): String {
    // Null and empty both give "", so no bare scheme is returned.
    if (url.isNullOrEmpty()) return ""
    return when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("/") -> "https:$url"
        else -> "https://$url"
    }
}

@JvmName("ensureHttpsOf")
@Suppress("NOTHING_TO_INLINE")
inline fun String?.ensureHttps(): String = ensureHttps(this)

@Suppress("NOTHING_TO_INLINE")
inline fun String.slashToDash(): StringBuilder {
    val sb = StringBuilder()
    val items = this.split("/").toMutableList()
    if (items.isNotEmpty()) {
        for (index: Int in items.indices) {
            val item = items[index]
            // The last piece gets no trailing dash, so "a/b/c" gives "a-b-c".
            if (index == items.size - 1) {
                sb.append(item)
            } else sb.append(item).append("-")
        }
    }
    return sb
}

/**
 * A dd/MM/yyyy date as yyyy-MM-dd: "25/12/2024" gives "2024-12-25".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.reverseDate(): StringBuilder {
    return StringBuilder(split("/").reversed().joinToString("-"))
}

/**
 * The text without leading and trailing blanks; "" for null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String?.safeTrim(): String = this?.trim() ?: ""

@Suppress("NOTHING_TO_INLINE")
inline fun showToast(resId: Int) {
    ToastUtils.show(resId)
}

@JvmName("showToastOf")
@Suppress("NOTHING_TO_INLINE")
inline fun Int.showToast() {
    showToast(this)
}

/**
 * Empty counts as missing too, so "" also yields the default.
 */
inline fun String?.orDefault(defaultValue: String = ""): String {
    return if (this.isNullOrEmpty()) defaultValue else this
}

/**
 * Integer division truncates: 1999 gives 1.
 */
fun Long.millisToSeconds(): Long = this / 1000


/**
 * Shows nothing for null or empty text.
 */
inline fun showNonEmptyToast(message:String?){
    message?.let {
        if(message.isNotEmpty()){
            ToastUtils.show(message);
        }
    }
}

@JvmName("showNonEmptyToastOf")
inline fun String?.showNonEmptyToast() {
    showNonEmptyToast(this)
}

/** The text, or "-" where there is none. */
fun String?.orDefaultText(): String = if (isNullOrEmpty()) "-" else this
