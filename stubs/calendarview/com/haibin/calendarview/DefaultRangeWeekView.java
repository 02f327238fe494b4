/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * The week view used when the app names none; drawn like DefaultRangeMonthView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

final class DefaultRangeWeekView extends RangeWeekView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DefaultRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        bandPaint.setColor(mSelectedPaint.getColor());
        bandPaint.setAlpha(60);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        DayDrawing.drawSelected(canvas, x, getPaddingTop(), mItemWidth, mItemHeight, isSelectedPre, isSelectedNext,
                bandPaint, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        DayDrawing.drawScheme(canvas, x, getPaddingTop(), mItemWidth, mItemHeight, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        boolean edge = isSelected && !(isSelectPreCalendar(calendar) && isSelectNextCalendar(calendar));
        Paint paint = DayDrawing.textPaint(calendar, isSelected, edge, isInRange(calendar) && !onCalendarIntercept(calendar),
                mSelectTextPaint, mCurDayTextPaint, mCurMonthTextPaint, mOtherMonthTextPaint);
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, getPaddingTop() + mTextBaseLine, paint);
    }
}
