/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * A month as a grid of seven columns (Sunday first) and as many rows as the month needs.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class BaseMonthView extends BaseView {

    protected int mYear;
    protected int mMonth;
    /** Number of rows the month takes. */
    protected int mLineCount;

    public BaseMonthView(Context context) {
        super(context);
    }

    /** Fills the grid with the given month (1-12). */
    final void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - 1; // Sunday first
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        mLineCount = (leading + days + 6) / 7;
        Calendar first = makeDay(year, month, 1, true);
        for (int i = leading; i > 0; i--) {
            Calendar d = first.plusDays(-i);
            mItems.add(makeDay(d.getYear(), d.getMonth(), d.getDay(), false));
        }
        for (int day = 1; day <= days; day++) {
            mItems.add(makeDay(year, month, day, true));
        }
        int trailing = mLineCount * 7 - mItems.size();
        Calendar last = makeDay(year, month, days, true);
        for (int i = 1; i <= trailing; i++) {
            Calendar d = last.plusDays(i);
            mItems.add(makeDay(d.getYear(), d.getMonth(), d.getDay(), false));
        }
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = mDelegate != null ? mDelegate.mCalendarItemHeight : mItemHeight;
        int height = Math.max(1, mLineCount) * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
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
            Calendar calendar = mItems.get(i);
            if (!calendar.isCurrentMonth()) {
                continue;
            }
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            drawCell(canvas, calendar, x, y);
        }
    }

    /** Draws one day whose cell's top-left corner is at (x, y). */
    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            measureCells();
        }
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (col < 0 || col > 6 || row < 0 || row >= mLineCount) {
            return null;
        }
        int index = row * 7 + col;
        return index < mItems.size() ? mItems.get(index) : null;
    }
}
