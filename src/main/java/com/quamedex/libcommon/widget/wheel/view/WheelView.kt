package com.quamedex.libcommon.widget.wheel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * A wheel to pick one of a list of texts (a NumberPicker over the texts' indices).
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnValueChangeListener {
        fun onValueChange(picker: WheelView, oldVal: Int, newVal: Int)
    }

    private val picker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    /** The texts on the wheel; the value of a text is minValue plus its index. */
    val displayedValues: Array<String>?
        get() = picker.displayedValues

    val minValue: Int
        get() = picker.minValue

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Puts these texts on the wheel and selects the first. */
    fun updateDisplayedValues(values: Array<String>) {
        // The old texts go first: NumberPicker rejects a range longer than the texts it holds.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = (values.size - 1).coerceAtLeast(0)
        picker.displayedValues = if (values.isEmpty()) null else values
        picker.value = 0
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener?) {
        picker.setOnValueChangedListener(
            listener?.let { l -> NumberPicker.OnValueChangeListener { _, old, new -> l.onValueChange(this, old, new) } }
        )
    }
}
