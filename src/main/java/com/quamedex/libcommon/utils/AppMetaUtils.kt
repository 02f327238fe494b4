/*
 * Reads values from the app's manifest meta-data and sets up input filtering for an EditText. Both
 * lookups ask the PackageManager for the package's ApplicationInfo with GET_META_DATA and fall
 * back to an empty string, so callers receive an Any they must cast. The filter helper installs a
 * character filter ahead of a length limit.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import com.quamedex.libbase.context.DFContextPotion
import java.util.regex.Pattern

object AppMetaUtils {

    //获取application中指定的meta-data
    fun getAppMetaData(context: Context, key: String): Any {
        // The empty string is returned for a missing key, a failed package lookup or a null
        // meta-data bundle, whose get throws and is swallowed below.
        var resultData: Any = ""
        try {
            val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val value = applicationInfo.metaData.get(key)
            if (value != null) {
                resultData = value
            }
        } catch (e: Exception) {
        }
        return resultData
    }

    fun getCurrentAppMetaData(key: String): Any {
        var resultData: Any = ""
        try {
            // Same lookup as getAppMetaData, but against the context held by
            // DFContextPotion.currentContext.
            val applicationInfo: ApplicationInfo = DFContextPotion.currentContext.packageManager.getApplicationInfo(
                DFContextPotion.currentContext.packageName,
                PackageManager.GET_META_DATA
            )
            val value = applicationInfo.metaData.get(key)
            if (value != null) {
                resultData = value
            }
        } catch (e: Exception) {
        }
        return resultData
    }

    fun applyInputFilters(editText: EditText, maxLength: Int) {
        val filters = arrayOfNulls<InputFilter>(2)
        filters[0] = SpecialCharFilter()
        filters[1] = InputFilter.LengthFilter(maxLength)
        // Replaces any filters already on the view, and the character check runs before the length
        // limit.
        editText.filters = filters
    }

    // Rejects emoji/symbols and the listed punctuation and digits
    private class SpecialCharFilter : InputFilter {
        /**
         * Returning "" drops the whole inserted text and null keeps it as typed. Every char of
         * source is checked, so pasting "ab1" is rejected entirely because "1" is in the class
         * below, while "abc" passes. Surrogate halves and OTHER_SYMBOL chars are rejected before
         * the regex runs.
         */
        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            source?.forEach {
                val type = Character.getType(it).toByte()
                if (type.toInt() == Character.SURROGATE.toInt() ||
                    type.toInt() == Character.OTHER_SYMBOL.toInt()
                ) {
                    return ""
                }
            }
            val regex =
                "[`~!@#$%^&*()+=|÷{}'\":;\\-_1234567890,\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(source.toString())
            return if (matcher.find()) {
                ""
            } else {
                null
            }
        }
    }
}
