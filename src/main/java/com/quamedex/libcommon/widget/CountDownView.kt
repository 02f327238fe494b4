/*
 * Horizontal day, hour, minute and second countdown display built from an inflated layout.
 * initCountDownTime renders the starting value at once, then starts a CountDownTimer that
 * re-renders through setTickTime once per second. When the timer ends, it posts a
 * "countdown_finish" event through LiveEventBusHelper. Starting a new countdown cancels the
 * previous timer. cancelTimer stops the timer and clears every message on the main-thread handler.
 * The styling setters touch either the four digit cells or the day label and colons, independently
 * of the timer.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.R
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.utils.DateTimeUtils

class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Null while no countdown is running; each initTimer call replaces it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Bound to the main looper; cancelTimer removes all of its pending callbacks and messages.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The child views are looked up on first access, after the init block has inflated them; the
     * !! throws if the layout lacks the id.
     */
    val dayStrView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.dayStr)!!
    }

    val fromTimeView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.tvFromTime)!!
    }

    val dayView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.tvDay)!!
    }

    val hourView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.tvHour)!!
    }

    val minuteView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.tvMinute)!!
    }

    val secondView by lazy {
        findViewById<RobotoBoldFontTextView>(R.id.tvSecond)!!
    }

    val oneColonView by lazy {
        findViewById<RobotoRegularFontTextView>(R.id.tvOneColon)!!
    }
    val twoColonView by lazy {
        findViewById<RobotoRegularFontTextView>(R.id.tvTwoColon)!!
    }

    init {
        // attachToRoot is true, so the layout's children land inside this view, where the lazy
        // findViewById lookups expect them.
        LayoutInflater.from(context).inflate(R.layout.view_count_down, this, true)
        orientation = HORIZONTAL
    }

    private fun initTimer(countDownTime: Long) {
        // Cancels any earlier timer so that two timers never write to the same views.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // Seconds become milliseconds, with a one-second tick; for example, 90 gives a 90000 ms
        // timer.
        timer = object : CountDownTimer(countDownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setTickTime(millisUntilFinished)
            }

            override fun onFinish() {
                // Posted only when the full duration elapses; cancelling the timer first means no
                // event is sent.
                LiveEventBusHelper.postEvent("countdown_finish", true)
            }
        }
        timer?.start()
    }

    /**
     * Reflects the day label's visibility, which setTickTime sets from whether at least one whole
     * day remains.
     */
    fun isDayStrVisible(): Boolean {
        return dayStrView.visibility == View.VISIBLE
    }

    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun setCountTimerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        dayView.setPadding(left, top, right, bottom)
        hourView.setPadding(left, top, right, bottom)
        minuteView.setPadding(left, top, right, bottom)
        secondView.setPadding(left, top, right, bottom)
    }

    /**
     * A null typeface with NORMAL makes TextView use the platform default typeface in normal
     * style.
     */
    fun resetTypeface() {
        dayView.setTypeface(null, Typeface.NORMAL)
        hourView.setTypeface(null, Typeface.NORMAL)
        minuteView.setTypeface(null, Typeface.NORMAL)
        secondView.setTypeface(null, Typeface.NORMAL)
        dayStrView.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Pads the day label and both colons, not the digit cells.
     */
    fun setDayStrPadding(left: Int, top: Int, right: Int, bottom: Int) {
        dayStrView.setPadding(left, top, right, bottom)
        oneColonView.setPadding(left, top, right, bottom)
        twoColonView.setPadding(left, top, right, bottom)
    }

    /**
     * The value is widened to Long before the later multiplication by 1000, which would overflow
     * Int above 2147483 seconds. The first render happens here, before the timer starts.
     */
    fun initCountDownTime(countDownTime: Int) {
        val tempCountDownTime = countDownTime.toLong()
        setTickTime(tempCountDownTime * 1000)
        initTimer(tempCountDownTime)
    }

    fun setColonTextColor(color: Int) {
        oneColonView.setTextColor(color)
        twoColonView.setTextColor(color)
    }

    fun setColonTextSize(size: Float) {
        oneColonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        twoColonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * The same Drawable instance is set as the background of all four digit cells.
     */
    fun setCountTimerBackend(drawable: Drawable?) {
        dayView.background = drawable
        hourView.background = drawable
        minuteView.background = drawable
        secondView.background = drawable
    }

    fun setCountTimerTextColor(color: Int) {
        dayView.setTextColor(color)
        hourView.setTextColor(color)
        minuteView.setTextColor(color)
        secondView.setTextColor(color)
    }

    fun setCountTimerTextSize(size: Float) {
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        hourView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        minuteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setDayStrTextColor(color: Int) {
        dayStrView.setTextColor(color)
    }

    fun setFromTimeVisible(visible: Boolean) {
        // GONE, so a hidden label takes no space in the row.
        fromTimeView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Splits the remaining milliseconds with DateTimeUtils.splitMillis, read here as day, hour,
     * minute, second and millis at indices 0 to 4.
     */
    fun setTickTime(millisLeft: Long) {
        val dateArray = DateTimeUtils.splitMillis(millisLeft)
        val day = dateArray[0]
        val hour = dateArray[1]
        val minute = dateArray[2]
        val second = dateArray[3]
        val millis = dateArray[4]
        // The day cell and its label are shown only while at least one whole day remains.
        if (day > 0) {
            dayView.visibility = View.VISIBLE
            dayStrView.visibility = View.VISIBLE
        } else {
            dayView.visibility = View.GONE
            dayStrView.visibility = View.GONE
        }

        // Each value is padded to two digits: 7 shows as "07", and values with two or more digits
        // show as they are, so 120 days shows "120".
        val dayStr = day.toString()
        dayView?.text = if (dayStr.length < 2) "0$dayStr" else dayStr
        val hourStr = hour.toString()
        hourView?.text = if (hourStr.length < 2) "0$hourStr" else hourStr
        val mimuteStr = minute.toString()
        minuteView?.text = if (mimuteStr.length < 2) "0$mimuteStr" else mimuteStr
        val secondStr = second.toString()
        secondView?.text = if (secondStr.length < 2) "0$secondStr" else secondStr
    }
}
