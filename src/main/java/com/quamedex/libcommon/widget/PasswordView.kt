package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

/**
 * A row of boxes for a numeric code (an SMS code) typed on the soft keyboard, one digit per box.
 * Once every box holds a digit the code goes to the [InputCallBack].
 */
class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface InputCallBack {
        fun onInputComplete(code: String)
    }

    private val code = StringBuilder()
    private var inputCallBack: InputCallBack? = null
    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 20 * resources.displayMetrics.scaledDensity
    }
    private val box = RectF()

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setInputCallBack(callBack: InputCallBack?) {
        inputCallBack = callBack
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && isEnabled) {
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
        return true
    }

    override fun onCheckIsTextEditor(): Boolean = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return object : BaseInputConnection(this, false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
                text.forEach { append(it) }
                return true
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                repeat(beforeLength) { deleteLast() }
                return true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            append('0' + (keyCode - KeyEvent.KEYCODE_0))
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun append(c: Char) {
        if (!c.isDigit() || code.length >= CODE_LENGTH) return
        code.append(c)
        invalidate()
        if (code.length == CODE_LENGTH) {
            inputCallBack?.onInputComplete(code.toString())
        }
    }

    private fun deleteLast() {
        if (code.isNotEmpty()) {
            code.deleteCharAt(code.length - 1)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((CODE_LENGTH * 56 * density).toInt(), widthMeasureSpec)
        val height = resolveSize((48 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val gap = 8 * density
        val boxWidth = (width - paddingLeft - paddingRight - gap * (CODE_LENGTH - 1)) / CODE_LENGTH
        val top = paddingTop + boxPaint.strokeWidth
        val bottom = height - paddingBottom - boxPaint.strokeWidth
        val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until CODE_LENGTH) {
            val left = paddingLeft + i * (boxWidth + gap)
            box.set(left, top, left + boxWidth, bottom)
            // The box the next digit goes into is outlined darker.
            boxPaint.color = if (i == code.length && hasFocus()) Color.DKGRAY else Color.LTGRAY
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint)
            if (i < code.length) {
                canvas.drawText(code[i].toString(), box.centerX(), baseline, textPaint)
            }
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
