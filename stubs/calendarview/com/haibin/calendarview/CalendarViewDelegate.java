/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * The shared state of one calendar: its date range, the chosen range, colours and listeners.
 * Month and week views read it through their mDelegate field.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;

public final class CalendarViewDelegate {

    /** Hears a tap on a day cell. */
    interface CellClickHandler {
        void onCellClicked(Calendar calendar);
    }

    // range of dates shown and selectable
    public int mMinYear = 1971;
    public int mMinYearMonth = 1;
    public int mMinYearDay = 1;
    public int mMaxYear = 2055;
    public int mMaxYearMonth = 12;
    public int mMaxYearDay = 31;

    /** Today. */
    public Calendar mCurrentDate = Calendar.today();

    /** The chosen range; the end is null while only a start is chosen. */
    public Calendar mSelectedStartRangeCalendar;
    public Calendar mSelectedEndRangeCalendar;

    /** Smallest and largest number of days a range may span; -1 for no limit. */
    public int mMinSelectRange = -1;
    public int mMaxSelectRange = -1;

    // colours and sizes
    public int mCurMonthTextColor = 0xFF333333;
    public int mOtherMonthTextColor = 0xFFE1E1E1;
    public int mCurDayTextColor = 0xFFFE3F6D;
    public int mSelectedTextColor = 0xFFFFFFFF;
    public int mSelectedThemeColor = 0xFFFE3F6D;
    public int mSchemeTextColor = 0xFF333333;
    public int mSchemeThemeColor = 0xFFFFE3EA;
    public int mWeekTextColor = 0xFF999999;
    public float mDayTextSize;
    public int mCalendarItemHeight;

    Class<?> mMonthViewClass = DefaultRangeMonthView.class;
    Class<?> mWeekViewClass = DefaultRangeWeekView.class;

    CalendarView.OnCalendarRangeSelectListener mCalendarRangeSelectListener;
    CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;
    CellClickHandler mCellClickHandler;

    CalendarViewDelegate(Context context) {
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        mCalendarItemHeight = (int) (46 * context.getResources().getDisplayMetrics().density);
    }

    public Calendar getMinRangeCalendar() {
        return new Calendar(mMinYear, mMinYearMonth, mMinYearDay);
    }

    public Calendar getMaxRangeCalendar() {
        return new Calendar(mMaxYear, mMaxYearMonth, mMaxYearDay);
    }

    /** True when the day lies between the range's first and last day. */
    public boolean isInRange(Calendar calendar) {
        if (calendar == null || !calendar.isAvailable()) {
            return false;
        }
        return calendar.compareTo(getMinRangeCalendar()) >= 0 && calendar.compareTo(getMaxRangeCalendar()) <= 0;
    }

    /** True when the app's intercept listener blocks this day. */
    public boolean isIntercepted(Calendar calendar) {
        return mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    /** True when the day is inside the chosen range (or is the lone chosen start). */
    public boolean isCalendarSelected(Calendar calendar) {
        Calendar start = mSelectedStartRangeCalendar;
        if (start == null || calendar == null) {
            return false;
        }
        Calendar end = mSelectedEndRangeCalendar;
        if (end == null) {
            return start.isSameDay(calendar);
        }
        return calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0;
    }
}
