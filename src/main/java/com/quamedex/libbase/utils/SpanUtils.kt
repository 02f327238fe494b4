package com.quamedex.libbase.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds styled text piece by piece: each setter styles the piece appended last, e.g.
 * `SpanUtils().append("¥").setFontSize(12, true).append("30").setBold().create()`.
 */
class SpanUtils() {

    private var textView: TextView? = null
    private val builder = SpannableStringBuilder()

    private var piece: CharSequence? = null
    @ColorInt
    private var foregroundColor = 0
    private var hasForegroundColor = false
    private var fontSize = -1
    private var fontSizeIsSp = false
    private var bold = false
    private var clickSpan: ClickableSpan? = null

    fun append(text: CharSequence): SpanUtils {
        applyLast()
        piece = text
        return this
    }

    /** Appends [text] and ends the line after it. */
    fun appendLine(text: CharSequence): SpanUtils = append(SpannableStringBuilder(text).append(LINE_SEPARATOR))

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        foregroundColor = color
        hasForegroundColor = true
        return this
    }

    /** The text size in px, or in sp when [isSp]; 0 (or less) leaves the size unset. */
    fun setFontSize(size: Int, isSp: Boolean): SpanUtils {
        fontSize = size
        fontSizeIsSp = isSp
        return this
    }

    fun setBold(): SpanUtils {
        bold = true
        return this
    }

    /**
     * Makes the piece clickable. The text view given to [with] is made to take the clicks;
     * otherwise the caller sets a LinkMovementMethod on the view that shows the text.
     */
    fun setClickSpan(clickSpan: ClickableSpan): SpanUtils {
        textView?.let {
            if (it.movementMethod !is LinkMovementMethod) it.movementMethod = LinkMovementMethod.getInstance()
        }
        this.clickSpan = clickSpan
        return this
    }

    /** A clickable piece drawn in [color], underlined or not, that calls [listener] when clicked. */
    fun setClickSpan(@ColorInt color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        return setClickSpan(object : ClickableSpan() {
            override fun updateDrawState(paint: TextPaint) {
                paint.color = color
                paint.isUnderlineText = underline
            }

            override fun onClick(widget: View) {
                listener.onClick(widget)
            }
        })
    }

    /** The background drawn behind a clicked piece of the text view given to [with]. */
    fun setHighlightColor(@ColorInt color: Int): SpanUtils {
        textView?.highlightColor = color
        return this
    }

    /** The styled text; the text view given to [with] shows it too. */
    fun create(): SpannableStringBuilder {
        applyLast()
        textView?.text = builder
        return builder
    }

    private fun applyLast() {
        val text = piece ?: return
        val start = builder.length
        builder.append(text)
        val end = builder.length
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (hasForegroundColor) builder.setSpan(ForegroundColorSpan(foregroundColor), start, end, flag)
        if (fontSize > 0) builder.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsSp), start, end, flag)
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
        clickSpan?.let { builder.setSpan(it, start, end, flag) }
        piece = null
        hasForegroundColor = false
        fontSize = -1
        fontSizeIsSp = false
        bold = false
        clickSpan = null
    }

    companion object {
        private val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

        /** A builder whose text [textView] shows, clickable pieces included, without a highlight. */
        @JvmStatic
        fun with(textView: TextView): SpanUtils {
            textView.highlightColor = Color.TRANSPARENT
            return SpanUtils().also { it.textView = textView }
        }
    }
}
