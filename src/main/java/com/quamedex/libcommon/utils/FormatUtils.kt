/*
 * Formats numbers for display, maps app metadata to a currency symbol or country code, and builds
 * JSON request bodies.
 */
package com.quamedex.libcommon.utils

import com.quamedex.libbase.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.text.DecimalFormat
import java.text.NumberFormat

object FormatUtils {

    fun formatWithSeparator(value: Double, regexChar: String): String {
        // The pattern keeps no fraction digits, rounding half-even, and groups by thousands; in a
        // comma-grouping locale, 1234567.0 with "." gives "1.234.567".
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(value).let {
            if (regexChar != ",") it.replace(",", regexChar) else it
        }
    }

    fun formatNumber(
        value: Double?,
        fractionDigits: Int = 0,
        withSign: Boolean = false
    ): String {
        // Minimum and maximum fraction digits are both fixed, so 1.5 with 2 digits prints "1.50".
        // With a sign, zero and positives get "+", negatives keep the formatter's minus, and null
        // prints "-".
        val formatter = NumberFormat.getNumberInstance()
        formatter.maximumFractionDigits = fractionDigits
        formatter.minimumFractionDigits = fractionDigits
        return if (value != null) {
            if (withSign) {
                if (value >= 0) {
                    "+${formatter.format(value)}"
                } else {
                    formatter.format(value)
                }
            } else {
                formatter.format(value)
            }
        } else {
            "-"
        }
    }

    @JvmStatic
    fun toJsonRequestBody(params: Map<*, *>): RequestBody {
        return RequestBody.create("application/json".toMediaType(), GsonUtils.toJson(params))
    }

    fun getCurrencySymbol(): String {
        // Unlisted or missing currency codes yield an empty symbol.
        return when (AppMetaUtils.getCurrentAppMetaData("APP_CURRENCY").toString()) {
            "VND" -> "₫"
            "THB" -> "฿"
            "PHP" -> "₱"
            "IDR" -> "Rp"
            "MYR" -> "RM"
            "CNY" -> "¥"
            else -> ""
        }
    }

    fun getCountryCode(addPrefix: Boolean): String {
        val countryCode = AppMetaUtils.getCurrentAppMetaData("APP_COUNTRY_CODE").toString()
        return if (addPrefix) "+$countryCode" else countryCode
    }
}
