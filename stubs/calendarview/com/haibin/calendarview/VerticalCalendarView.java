/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * The same calendar as CalendarView, with the months stacked in one scrolling column.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalCalendarView extends CalendarView {

    public VerticalCalendarView(Context context) {
        this(context, null);
    }

    public VerticalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
