package com.quamedex.libcommon.utils

object NumberUtils {

    private val DIGITS = Regex("\\d+")

    /** The first run of digits in [text], e.g. "12345" for "abc12345def67"; "" when there is none. */
    @JvmStatic
    fun getNumbers(text: String): String = DIGITS.find(text)?.value ?: ""
}
