/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * One week as a single row of seven days, Sunday first.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class BaseWeekView extends BaseView {

    public BaseWeekView(Context context) {
        super(context);
    }

    /** Fills the row with the week that holds {@code anyDay}. */
    final void initWeek(Calendar anyDay) {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(anyDay.getYear(), anyDay.getMonth() - 1, anyDay.getDay());
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        Calendar sunday = anyDay.plusDays(-offset);
        for (int i = 0; i < 7; i++) {
            Calendar d = sunday.plusDays(i);
            mItems.add(makeDay(d.getYear(), d.getMonth(), d.getDay(), true));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = mDelegate != null ? mDelegate.mCalendarItemHeight : mItemHeight;
        setMeasuredDimension(width, resolveSize(itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDelegate == null || mItems.isEmpty()) {
            return;
        }
        measureCells();
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, mItems.get(i), getPaddingLeft() + i * mItemWidth);
        }
    }

    /** Draws one day whose cell starts at x. */
    abstract void drawCell(Canvas canvas, Calendar calendar, int x);

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth <= 0) {
            measureCells();
        }
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        return col >= 0 && col < mItems.size() ? mItems.get(col) : null;
    }
}
