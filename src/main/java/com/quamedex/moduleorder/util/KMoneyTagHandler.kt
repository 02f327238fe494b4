/*
 * Colours money amounts in HTML text with a given colour. wrapMoneyTags turns each { into <kMoney>
 * and each } into </kMoney>, and the result is meant for Html parsing with this handler. When the
 * tag opens, the current output length is recorded. When it closes, everything from that mark to
 * the end is parsed as a Double, for example "Pay {12.5}" gives 12.5. A valid number is replaced
 * by a SpanFactory span; in both cases the text is coloured.
 */
package com.quamedex.moduleorder.util

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.quamedex.libcommon.utils.SpanFactory
import org.xml.sax.XMLReader

/**
 * 自定义kMoney标签，表示Html {} 格式变为指定颜色的金额数值
 */
class KMoneyTagHandler(
    /**
     * 文字颜色
     */
    private val color: Int,
) : Html.TagHandler {

    companion object TagFormatter {
        fun wrapMoneyTags(content: String?): String {
            // Null or empty input gives an empty string.
            if (content.isNullOrEmpty()) return ""
            return content.replace("{", "<kMoney>").replace("}", "</kMoney>")
        }
    }

    private var mark: StartMark? = null
    private fun closeMoneyTag(tag: String, editable: Editable, reader: XMLReader) {
        val startMark = mark
        if (startMark != null) {
            try {
                // This expects the closing tag to come right after the amount; text that is not a
                // number throws and falls to the catch.
                val moneyNumber = editable.subSequence(startMark.getStart(), editable.length).toString().toDouble()
                val span = SpanFactory.createSpan(moneyNumber, isBold = false).create()
                editable.replace(startMark.getStart(),editable.length,span)
                editable.setSpan(
                    ForegroundColorSpan(color), startMark.getStart(), editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                // The text is not a number, so the raw text is only coloured.
                editable.setSpan(
                    ForegroundColorSpan(color), startMark.getStart(), editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

    }

    private fun openMoneyTag(tag: String, editable: Editable, reader: XMLReader) {
        val length = editable.length
        mark = StartMark(length)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (opening) {
            if (tag.equals("kMoney", ignoreCase = true)) {
                openMoneyTag(tag, output, xmlReader)
            }
        } else {
            if (tag.equals("kMoney", ignoreCase = true)) {
                closeMoneyTag(tag, output, xmlReader)
            }
        }
    }

    private inner class StartMark(private val start: Int) {
        fun getStart(): Int {
            return start
        }
    }

}
