/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * What month and week views share: the delegate, the paints, the cell size and the days shown.
 * Subclasses draw in the hooks; onPreviewHook() runs before each drawing pass, once the cell
 * size is known.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected CalendarViewDelegate mDelegate;

    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Size of one day cell, in pixels. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day number within a cell, from the cell's top. */
    protected float mTextBaseLine;

    /** The days laid out in this view, row by row. */
    protected List<Calendar> mItems = new ArrayList<>();

    private float downX;
    private float downY;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setFakeBoldText(false);
        }
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    /** Hands the view its calendar's shared state. */
    final void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.mCurMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.mOtherMonthTextColor);
        mSchemeTextPaint.setColor(delegate.mSchemeTextColor);
        mSelectTextPaint.setColor(delegate.mSelectedTextColor);
        mCurDayTextPaint.setColor(delegate.mCurDayTextColor);
        mSchemePaint.setColor(delegate.mSchemeThemeColor);
        mSelectedPaint.setColor(delegate.mSelectedThemeColor);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(delegate.mDayTextSize);
        }
        mItemHeight = delegate.mCalendarItemHeight;
        requestLayout();
        invalidate();
    }

    /** Called before each drawing pass, after the cell size is set. Override to adjust paints. */
    protected void onPreviewHook() {
    }

    /** Works out the cell size for the current width. */
    final void measureCells() {
        if (mDelegate != null) {
            mItemHeight = mDelegate.mCalendarItemHeight;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mItemWidth = Math.max(1, width / 7);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
    }

    /** True when the day lies within the calendar's range. */
    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    /** True when the app's intercept listener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.isIntercepted(calendar);
    }

    /** True when the day is in the chosen range. */
    protected boolean isCalendarSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.isCalendarSelected(calendar);
    }

    /** True when the day before is also in the chosen range. */
    protected final boolean isSelectPreCalendar(Calendar calendar) {
        return isCalendarSelected(calendar.plusDays(-1));
    }

    /** True when the day after is also in the chosen range. */
    protected final boolean isSelectNextCalendar(Calendar calendar) {
        return isCalendarSelected(calendar.plusDays(1));
    }

    /** The day under a point, or null. */
    abstract Calendar calendarAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Calendar calendar = calendarAt(event.getX(), event.getY());
                    if (calendar != null && calendar.isCurrentMonth() && mDelegate != null
                            && mDelegate.mCellClickHandler != null) {
                        performClick();
                        mDelegate.mCellClickHandler.onCellClicked(calendar);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Builds the day for the given date, marking whether it is today. */
    final Calendar makeDay(int year, int month, int day, boolean inShownMonth) {
        Calendar calendar = new Calendar(year, month, day);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentMonth(inShownMonth);
        Calendar today = mDelegate != null ? mDelegate.mCurrentDate : Calendar.today();
        calendar.setCurrentDay(today.isSameDay(calendar));
        return calendar;
    }
}
