/*
 * Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker), written for this build.
 * Year, month and day wheels side by side. The months offered follow the chosen year and the
 * range, the days follow the chosen month; the date mode hides the wheels not wanted.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateWheelLayout extends LinearLayout implements OnWheelChangedListener {

    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;

    private DateEntity startValue;
    private DateEntity endValue;
    private int dateMode = DateMode.YEAR_MONTH_DAY;
    private int wheelWidth = LayoutParams.WRAP_CONTENT;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheelView = new WheelView(context);
        monthWheelView = new WheelView(context);
        dayWheelView = new WheelView(context);
        monthWheelView.setFormatter(item -> String.format(Locale.ROOT, "%02d", (Integer) item));
        dayWheelView.setFormatter(item -> String.format(Locale.ROOT, "%02d", (Integer) item));
        for (WheelView wheel : wheels()) {
            addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
            wheel.setOnWheelChangedListener(this);
        }
        setRange(DateEntity.yearOnFuture(-10), DateEntity.yearOnFuture(10), DateEntity.today());
    }

    private WheelView[] wheels() {
        return new WheelView[]{yearWheelView, monthWheelView, dayWheelView};
    }

    // ---- range and value ----

    /** Limits the dates offered and selects {@code defaultValue} (clamped to the range). */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        DateEntity start = startValue != null ? startValue : DateEntity.yearOnFuture(-10);
        DateEntity end = endValue != null ? endValue : DateEntity.yearOnFuture(10);
        if (start.compareTo(end) > 0) {
            DateEntity swap = start;
            start = end;
            end = swap;
        }
        this.startValue = start;
        this.endValue = end;
        setDefaultValue(defaultValue != null ? defaultValue : start);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    /** Selects a date (clamped to the range) without telling the listener. */
    public void setDefaultValue(DateEntity value) {
        DateEntity v = clamp(value);
        List<Integer> years = new ArrayList<>();
        for (int y = startValue.getYear(); y <= endValue.getYear(); y++) {
            years.add(y);
        }
        yearWheelView.setData(years, v.getYear() - startValue.getYear());
        fillMonths(v.getYear(), v.getMonth());
        fillDays(v.getYear(), v.getMonth(), v.getDay());
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    public int getSelectedYear() {
        Integer year = (Integer) yearWheelView.getCurrentItem();
        return year == null ? startValue.getYear() : year;
    }

    public int getSelectedMonth() {
        Integer month = (Integer) monthWheelView.getCurrentItem();
        return month == null ? 1 : month;
    }

    public int getSelectedDay() {
        Integer day = (Integer) dayWheelView.getCurrentItem();
        return day == null ? 1 : day;
    }

    private DateEntity clamp(DateEntity value) {
        if (value == null || value.compareTo(startValue) < 0) {
            return startValue;
        }
        if (value.compareTo(endValue) > 0) {
            return endValue;
        }
        return value;
    }

    private void fillMonths(int year, int wantedMonth) {
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        List<Integer> months = new ArrayList<>();
        for (int m = min; m <= max; m++) {
            months.add(m);
        }
        int month = Math.max(min, Math.min(max, wantedMonth));
        monthWheelView.setData(months, month - min);
    }

    private void fillDays(int year, int month, int wantedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startValue.getYear() && month == startValue.getMonth()) {
            min = Math.min(max, Math.max(1, startValue.getDay()));
        }
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.max(min, Math.min(max, endValue.getDay()));
        }
        List<Integer> days = new ArrayList<>();
        for (int d = min; d <= max; d++) {
            days.add(d);
        }
        int day = Math.max(min, Math.min(max, wantedDay));
        dayWheelView.setData(days, day - min);
    }

    // ---- wheel callbacks ----

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) {
            int year = getSelectedYear();
            int month = getSelectedMonth();
            int day = getSelectedDay();
            fillMonths(year, month);
            fillDays(year, getSelectedMonth(), day);
        } else if (view == monthWheelView) {
            fillDays(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    // ---- mode and appearance ----

    /** One of the {@link DateMode} values. */
    public void setDateMode(@DateMode int dateMode) {
        this.dateMode = dateMode;
        yearWheelView.setVisibility(View.VISIBLE);
        monthWheelView.setVisibility(View.VISIBLE);
        dayWheelView.setVisibility(View.VISIBLE);
        if (dateMode == DateMode.NONE) {
            yearWheelView.setVisibility(View.GONE);
            monthWheelView.setVisibility(View.GONE);
            dayWheelView.setVisibility(View.GONE);
        } else if (dateMode == DateMode.YEAR_MONTH) {
            dayWheelView.setVisibility(View.GONE);
        } else if (dateMode == DateMode.MONTH_DAY) {
            yearWheelView.setVisibility(View.GONE);
        }
    }

    public int getDateMode() {
        return dateMode;
    }

    /** Fixed width for each wheel, in pixels. */
    public void setWheelWidth(int px) {
        wheelWidth = px;
        for (WheelView wheel : wheels()) {
            LayoutParams lp = (LayoutParams) wheel.getLayoutParams();
            lp.width = px;
            lp.weight = px > 0 ? 0f : 1f;
            wheel.setLayoutParams(lp);
        }
    }

    public int getWheelWidth() {
        return wheelWidth;
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheel : wheels()) {
            wheel.setIndicatorEnabled(enabled);
        }
    }

    public void setIndicatorColor(int color) {
        for (WheelView wheel : wheels()) {
            wheel.setIndicatorColor(color);
        }
    }

    public void setIndicatorSize(float px) {
        for (WheelView wheel : wheels()) {
            wheel.setIndicatorSize(px);
        }
    }

    /** Space between rows, in pixels. */
    public void setItemSpace(int px) {
        for (WheelView wheel : wheels()) {
            wheel.setItemSpace(px);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : wheels()) {
            wheel.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheel : wheels()) {
            wheel.setSelectedTextColor(color);
        }
    }

    public void setTextSize(float px) {
        for (WheelView wheel : wheels()) {
            wheel.setTextSize(px);
        }
    }

    public void setSelectedTextSize(float px) {
        for (WheelView wheel : wheels()) {
            wheel.setSelectedTextSize(px);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (WheelView wheel : wheels()) {
            wheel.setTypeface(typeface);
        }
    }

    public void setVisibleItemCount(int count) {
        for (WheelView wheel : wheels()) {
            wheel.setVisibleItemCount(count);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : wheels()) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setCyclicEnabled(boolean enabled) {
        for (WheelView wheel : wheels()) {
            wheel.setCyclicEnabled(enabled);
        }
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getMonthWheelView() {
        return monthWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }
}
