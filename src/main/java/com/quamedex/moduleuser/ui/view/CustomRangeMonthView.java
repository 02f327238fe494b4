package com.quamedex.moduleuser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.ccj.client.android.analytics.e_2;
import com.quamedex.moduleuser.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * circleRadius stays 0 until onPreviewHook() runs, so both draw hooks produce zero-height shapes if called
 * before then.
 */
public class CustomRangeMonthView extends RangeMonthView
{
    /**
     * 绘制圆圈的半径
     */
    private int circleRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    /**
     * dp to px，工具方法
     */
    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the result rounds to nearest: 8 dp at density 1.33 gives
        // 10.64 + 0.5 = 11.14, so 11 px.
        return (int) ((double) dp * scale + 0.5);
    }

    /* （非 Javadoc）
     * <p>Title: onPreviewHook</p>
     * <p>Description: 初始化强调画笔等操作</p>
     */
    @Override
    protected void onPreviewHook() {
        //强调圆圈的半径为宽度的一半
        circleRadius = mItemWidth / 2;
        // The radius set just above uses integer division, so an odd value drops the remainder:
        // mItemWidth = 101 gives 50.
        mSchemePaint.setColor(0xFF111111);
    }

    /* （非 Javadoc）
     * <p>Title: onDrawScheme</p>
     * <p>Description: 画强调选中日期</p>
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x x
     * @param y y
     * @param hasScheme hasScheme
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Same centre formula as cx and cy in onDrawSelected(). Keep them in step or the circle drifts off the
        // range band.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSchemePaint);
    }

    /* （非 Javadoc）
     * <p>Title: onDrawSelected</p>
     * <p>Description:  画日历背景</p>
     * @param canvas canvas
     * @param calendar calendar
     * @param x x
     * @param y y
     * @param isSelected 是否选中
     * @param isStart 是否开始
     * @param isEnd 是否是结束
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isStart, boolean isEnd) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        //圆角的半径
        int dp8 = dp2px(getContext(), 8);
        //日期背景区域
        RectF rectF = new RectF(x, cy - circleRadius, x + mItemWidth, cy + circleRadius);
        // The band spans cy ± circleRadius across the full cell width, so with mItemWidth = 100 it is 100
        // px wide and 100 px tall.
        if (isStart)
        {
            if (isEnd)
            {
                // Start and end fall on the same cell, so this draws a square-cornered rect in the
                // first color with no rounding.
                this.mSelectedPaint.setColor(-3596);
                canvas.drawRect(x, cy - circleRadius, x + mItemWidth, cy + circleRadius, this.mSelectedPaint);
            } else {
                this.mSelectedPaint.setColor(-3596);
                // Draw order matters. The last rounded rect, in the second color, covers
                // everything except the corners of this dp8-wide left strip, which stay in the
                // first color.
                canvas.drawRect(rectF.left, rectF.top, rectF.left + dp8, rectF.bottom, this.mSelectedPaint);
                //背景区域
                canvas.drawRoundRect(rectF, dp8, dp8, this.mSelectedPaint);

                //设置背景色
                this.mSelectedPaint.setColor(-114835);
                //圆角矩形区域
                canvas.drawRoundRect(rectF, dp8, dp8, this.mSelectedPaint);
            }
        } else {
            if (isEnd)
            {
                this.mSelectedPaint.setColor(-3596);
                // Mirrors the start case on the right edge. The rounded rect drawn below then
                // repaints everything except this strip's corners.
                canvas.drawRect(rectF.right - dp8, rectF.top, rectF.right, rectF.bottom, this.mSelectedPaint);
                //背景区域
                canvas.drawRoundRect(rectF, dp8, dp8, this.mSelectedPaint);
            }
            //设置背景色
            this.mSelectedPaint.setColor(-114835);
            //圆角矩形区域
            canvas.drawRoundRect(rectF, dp8, dp8, this.mSelectedPaint);
        }
        return false;
    }

    /* （非 Javadoc）
     * <p>Title: onDrawText</p>
     * <p>Description: 画日历文本</p>
     * @param canvas canvas
     * @param calendar  日历calendar
     * @param x x
     * @param y y
     * @param hasScheme 是否标记过日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //日历日期的文本水平中点
        final int cx = x + mItemWidth / 2;
        //日历日期的文本基线
        final int cy = (int) (y + mTextBaseLine);
        //是否在选择范围内
        final boolean isInRange = isInRange(calendar);
        //是否可选
        final boolean isSelectable = !onCalendarIntercept(calendar);
        // isSelected takes precedence over hasScheme, and only one text branch runs.
        if (isSelected)
        {
            e_2.c("AAAAAA555555", "day=" + calendar.getDay() + "min=" + mDelegate.mSelectedStartRangeCalendar.getDay());

            //选中日期的情况
            if (calendar.equals(mDelegate.mSelectedStartRangeCalendar) || calendar.equals(mDelegate.mSelectedEndRangeCalendar))
            {
                // The full date is compared, so only the cells of mDelegate.mSelectedStartRangeCalendar or mDelegate.mSelectedEndRangeCalendar
                // match.
                mSelectTextPaint.setColor(Color.WHITE);
            } else {
                mSelectTextPaint.setColor(getResources().getColor(R.color.sp_color_333333));
            }
            //绘制文本
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme){
            //选择标记的日期的情况
            e_2.c("AAAAAA666666", "day=" + calendar.getDay() + "min=" + mDelegate.mSelectedStartRangeCalendar);
            // The current day wins. Otherwise the middle paint needs current month, in range and
            // selectable all true, else mOtherMonthTextPaint is used.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isSelectable ? mSchemeTextPaint :
                            mOtherMonthTextPaint);
        } else {
            //普通状态的情况
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isSelectable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
