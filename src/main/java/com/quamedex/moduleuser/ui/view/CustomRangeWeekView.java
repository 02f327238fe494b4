package com.quamedex.moduleuser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * circleRadius is 0 until onPreviewHook() sets it. onPreviewHook() divides before multiplying, so
 * min(mItemWidth, mItemHeight) = 99 gives 99 / 5 * 2 = 38, not 39.6.
 */
public class CustomRangeWeekView extends RangeWeekView
{
    /**
     * 圆圈半径
     */
    private int circleRadius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    /* （非 Javadoc）
     * <p>Title: onPreviewHook</p>
     * <p>Description: initpaint</p>
     */
    @Override
    protected void onPreviewHook() {
        //圆的半径，为短轴的2/5
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        //设置h画笔为空心风格
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /* （非 Javadoc）
     * <p>Title: onDrawScheme</p>
     * <p>Description: 常规选中日期</p>
     * @param canvas canvas
     * @param calendar calendar
     * @param x x
     * @param hasScheme hasScheme
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y argument, so the circle is centred at mItemHeight / 2, the same as cy in
        // onDrawSelected().
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSchemePaint);
    }

    /* （非 Javadoc）
     * <p>Title: onDrawSelected</p>
     * <p>Description: 绘制不同状态的范围，圆形或方形</p>
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x 日历Card x起点坐标
     * @param hasScheme hasScheme
     * @param isSelected 是否被选择
     * @param isEnd 是否选中结束
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isEnd) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // There are four shapes. Selected and end fills the whole cell width. Selected only draws
        // a left half rect plus the circle, rounding the right side. End only draws a right half
        // rect plus the circle, rounding the left side. Neither draws the circle alone. All use
        // mSelectedPaint as already set, with height 2 * circleRadius.
        if (isSelected)
        {
            if (isEnd)
            {
                canvas.drawRect(x, cy - circleRadius, x + mItemWidth, cy + circleRadius, this.mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - circleRadius, cx, cy + circleRadius, this.mSelectedPaint);
                canvas.drawCircle(cx, cy, circleRadius, this.mSelectedPaint);
            }
        } else {
            if (isEnd)
            {
                canvas.drawRect(cx, cy - circleRadius, x + mItemWidth, cy + circleRadius, this.mSelectedPaint);
            }

            canvas.drawCircle(cx, cy, circleRadius, this.mSelectedPaint);
        }
        return false;
    }

    /* （非 Javadoc）
     * <p>Title: onDrawText</p>
     * <p>Description: 绘制不同状态的文本</p>
     * @param canvas  canvas
     * @param calendar 日历calendar
     * @param x x
     * @param hasScheme hasScheme
     * @param isSelected isSelected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        //日历日期的文本水平中点
        final int cx = x + mItemWidth / 2;
        //日历日期的文本基线
        final int cy = (int) mTextBaseLine;
        //是否在选择范围内
        final boolean isInRange = isInRange(calendar);
        //是否可选
        final boolean isSelectable = !onCalendarIntercept(calendar);
        // Selected text always uses mSelectTextPaint with no current-day check, while the other branches let the
        // current day override.
        if (isSelected)
        {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isSelectable ? mSchemeTextPaint :
                            mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isSelectable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
