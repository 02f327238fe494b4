/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * The month view used when the app names none: a light band across the chosen range with
 * round caps at both ends.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

final class DefaultRangeMonthView extends RangeMonthView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DefaultRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        bandPaint.setColor(mSelectedPaint.getColor());
        bandPaint.setAlpha(60);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        DayDrawing.drawSelected(canvas, x, y, mItemWidth, mItemHeight, isSelectedPre, isSelectedNext,
                bandPaint, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        DayDrawing.drawScheme(canvas, x, y, mItemWidth, mItemHeight, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean edge = isSelected && !(isSelectPreCalendar(calendar) && isSelectNextCalendar(calendar));
        Paint paint = DayDrawing.textPaint(calendar, isSelected, edge, isInRange(calendar) && !onCalendarIntercept(calendar),
                mSelectTextPaint, mCurDayTextPaint, mCurMonthTextPaint, mOtherMonthTextPaint);
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
