/*
 * Shows a bottom-anchored calendar where the user picks a start and an end date, then passes both
 * back through a callback set by the caller. initData registers this dialog as the view's listener
 * for range selection, month changes and intercepts, and limits picking to 1 July 2021 through
 * today. It then calls initCalendar, which applies the constructor range and wires the buttons.
 * Each selection event rewrites the start or end strings, the calendars and the labels, and
 * picking a start always clears the end. setDateCallback must run before confirm is pressed on a
 * complete range, because dateCallback is lateinit and reading it unset throws.
 */
package com.quamedex.moduleuser.ui.dialog

import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserCalendarDialogBinding
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hjq.toast.ToastUtils
import shape.ShapeDrawableUtils

/**
 * Range-picking dialog. The constructor calendars are only handed to the view as the initial
 * range; confirm also needs both dates picked in this dialog.
 */
class CalendarDialog(
    private var startCalendar: Calendar? = null,
    private var endCalendar: Calendar? = null
) : QuameDexAppDialogFragment<UserCalendarDialogBinding>(),
    CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarRangeSelectListener {
    /**
     * These strings are filled only by onCalendarRangeSelect, so a range passed to the constructor
     * still leaves them null until the user taps dates.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var startTimeSlashed: String? = null
    private var endTimeSlashed: String? = null
    /**
     * The arguments are, in order: start dash string, end dash string, start slash string, end
     * slash string, start calendar, end calendar.
     */
    private lateinit var dateCallback: (String?, String?, String?, String?, Calendar, Calendar) -> Unit

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Dismissing comes first, so the dialog closes even when the range is incomplete and the
        // callback is skipped.
        dismiss()
        // Any null among the four values returns silently, for example after a new start tap has
        // cleared the end fields.
        val startT = startTime ?: return
        val endT = endTime ?: return
        val startCal = startCalendar ?: return
        val endCal = endCalendar ?: return
        dateCallback(startT, endT, startTimeSlashed, endTimeSlashed, startCal, endCal)
    }

    private fun scrollToToday() {
        binding.calendarView.scrollToCurrent()
    }

    override val closesWhenRecreated = true

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserCalendarDialogBinding {
        return UserCalendarDialogBinding.inflate(inflater, container, false)
    }

    fun initCalendar() {
        binding.calendarView.setSelectCalendarRange(startCalendar, endCalendar)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
    }

    fun setDateCallback(myCallback: (String?, String?, String?, String?, Calendar, Calendar) -> Unit) {
        this.dateCallback = myCallback
    }

    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        return false
    }

    /**
     * The toast text differs depending on whether the tapped date falls before the minimum or
     * after the maximum set in initData.
     */
    override fun onSelectOutOfRange(calendar: Calendar, isOutOfMinRange: Boolean) { //超出范围回调
        ToastUtils.show(
            calendar.toString() + if (isOutOfMinRange) "小于最小选择范围" else "超过最大选择范围"
        )
    }

    override fun onMonthChange(year: Int, month: Int) { //月份改变回调
        // Logs at error level on every month swipe and has no other effect.
        Log.e("onMonthChange", "  -- $year  --  $month")
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isIntercept: Boolean) { //拦截不可点击和无效日期回调
        ToastUtils.show(
            calendar.toString() + if (isIntercept) "拦截不可点击" else "拦截设定为无效日期"
        )
    }

    /**
     * isEnd is true for the tap that closes a range and false for the tap that starts a new one.
     */
    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) { //日期选择回调
        if (isEnd) {
            // This label is not zero-padded, so 3 July 2021 shows as 2021/7/3, while the stored
            // strings below use 07 and 03.
            binding.endDateText.text = String.format(
                "%s/%s/%s", calendar.year, calendar.month,
                calendar.day
            )
            // Only the background changes here; the click listener stays the same, and
            // onConfirmClick does its own null checks.
            binding.confirmButton.background = context?.let { ShapeDrawableUtils.enabledShape(it) }
            var month: String = calendar.month.toString()
            var day = calendar.day.toString()
            // Zero-pads single digits. For example, month 7 and day 3 give "07" and "03", so
            // endTime becomes "2021-07-03 23:59:00".
            if (calendar.month < 10) {
                month = "0" + calendar.month
            }
            if (calendar.day < 10) {
                day = "0" + calendar.day
            }
            // The end uses 23:59:00 and the start uses 00:00:00, so the range spans whole days
            // down to the minute.
            endTime = calendar.year.toString() + "-" +
                    month + "-" +
                    day +
                    " 23:59:00"
            endTimeSlashed = calendar.year.toString() + "/" +
                    month + "/" +
                    day +
                    " 23:59:00"
            endCalendar = calendar
            binding.endDateText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sp_color_333333
                )
            )
            binding.endDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            binding.startDateText.text = String.format(
                "%s/%s/%s", calendar.year, calendar.month,
                calendar.day
            )
            binding.startDateText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sp_color_333333
                )
            )
            binding.startDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.confirmButton.background = context?.let { ShapeDrawableUtils.disabledShape(it) }
            var month: String = calendar.month.toString()
            var day = calendar.day.toString()
            if (calendar.month < 10) {
                month = "0" + calendar.month
            }
            if (calendar.day < 10) {
                day = "0" + calendar.day
            }
            startTime = calendar.year.toString() + "-" +
                    month + "-" +
                    day +
                    " 00:00:00"
            startTimeSlashed = calendar.year.toString() + "/" +
                    month + "/" +
                    day +
                    " 00:00:00"
            startCalendar = calendar
            // A new start discards the previous end, so confirm needs a fresh end tap after every
            // start.
            endTime = null
            endTimeSlashed = null
            endCalendar = null
            // Resets the end label to its placeholder, grey at 12sp, in contrast to the dark 14sp
            // style used for a picked date.
            binding.endDateText.text = resources.getText(R.string.end_date)
            binding.endDateText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_b3b2bc
                )
            )
            binding.endDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    override fun initData() {
        binding.calendarView.setOnCalendarRangeSelectListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)
        // Dates after today or before 2021-07-01 are reported through onSelectOutOfRange instead
        // of being selected.
        binding.calendarView.setRange(
            2021, 7, 1, binding.calendarView.getCurYear(), binding.calendarView.getCurMonth(),
            binding.calendarView.getCurDay()
        )
        // Posting defers the scroll until the view has been laid out.
        binding.calendarView.post(this::scrollToToday)
        initCalendar()
    }
}
