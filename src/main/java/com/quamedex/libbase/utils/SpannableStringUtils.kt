package com.quamedex.libbase.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

object SpannableStringUtils {

    /**
     * [text] with the first occurrence of [sub] drawn in [color]; unchanged when [sub] is not in
     * it.
     */
    @JvmStatic
    fun spannableStringColor(text: String, sub: String, @ColorInt color: Int): SpannableString {
        val spannable = SpannableString(text)
        val start = text.indexOf(sub)
        if (sub.isNotEmpty() && start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + sub.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
