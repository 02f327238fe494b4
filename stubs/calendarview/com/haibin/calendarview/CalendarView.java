/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * A week-day header over a list of month grids. This class pages through the months sideways,
 * one at a time; VerticalCalendarView stacks them in a scrolling column. Tapping days picks a
 * range: the first tap sets the start, the next later tap the end, and a tap after that starts
 * a new range. Days outside the range or blocked by the intercept listener are refused and
 * reported.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    /** Lets the app block days from being picked. */
    public interface OnCalendarInterceptListener {
        /** True to block this day. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A blocked day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** Told when another month comes into view; month is 1-12. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Follows range picking. */
    public interface OnCalendarRangeSelectListener {
        /** A day outside the calendar's range was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would be shorter than the minimum (true) or longer than the maximum (false). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** A start (isEnd false) or an end (isEnd true) was picked. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    private static final String[] WEEK_DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    final CalendarViewDelegate mDelegate;
    private final RecyclerView monthList;
    private final LinearLayoutManager monthLayoutManager;
    private final MonthAdapter monthAdapter = new MonthAdapter();
    private final boolean vertical;
    private int lastReportedMonthPosition = RecyclerView.NO_POSITION;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    CalendarView(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(context);
        readAttributes(context, attrs);
        mDelegate.mCellClickHandler = this::onCellClicked;

        addView(buildWeekBar(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        monthList = new RecyclerView(context);
        monthList.setId(View.generateViewId());
        monthLayoutManager = new LinearLayoutManager(context,
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        monthList.setLayoutManager(monthLayoutManager);
        monthList.setAdapter(monthAdapter);
        monthList.setItemAnimator(null);
        if (!vertical) {
            new PagerSnapHelper().attachToRecyclerView(monthList);
        }
        monthList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                reportMonthChange();
            }
        });
        LayoutParams listParams = vertical
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(monthList, listParams);
        monthAdapter.rebuild();
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null) {
                continue;
            }
            switch (name) {
                case "month_view":
                    Class<?> monthClass = loadViewClass(context, attrs.getAttributeValue(i), RangeMonthView.class);
                    if (monthClass != null) {
                        mDelegate.mMonthViewClass = monthClass;
                    }
                    break;
                case "week_view":
                    Class<?> weekClass = loadViewClass(context, attrs.getAttributeValue(i), RangeWeekView.class);
                    if (weekClass != null) {
                        mDelegate.mWeekViewClass = weekClass;
                    }
                    break;
                case "min_year":
                    mDelegate.mMinYear = attrs.getAttributeIntValue(i, mDelegate.mMinYear);
                    break;
                case "max_year":
                    mDelegate.mMaxYear = attrs.getAttributeIntValue(i, mDelegate.mMaxYear);
                    break;
                case "min_year_month":
                    mDelegate.mMinYearMonth = attrs.getAttributeIntValue(i, mDelegate.mMinYearMonth);
                    break;
                case "max_year_month":
                    mDelegate.mMaxYearMonth = attrs.getAttributeIntValue(i, mDelegate.mMaxYearMonth);
                    break;
                case "min_select_range":
                    mDelegate.mMinSelectRange = attrs.getAttributeIntValue(i, -1);
                    break;
                case "max_select_range":
                    mDelegate.mMaxSelectRange = attrs.getAttributeIntValue(i, -1);
                    break;
                default:
                    break;
            }
        }
    }

    private static Class<?> loadViewClass(Context context, String name, Class<?> base) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String className = name.startsWith(".") ? context.getPackageName() + name : name;
        try {
            Class<?> c = Class.forName(className, false, CalendarView.class.getClassLoader());
            return base.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private View buildWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, pad, 0, pad);
        for (String day : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(day);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(mDelegate.mWeekTextColor);
            bar.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    // ---- listeners ----

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mDelegate.mCalendarRangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.mCalendarInterceptListener = listener;
        invalidateMonths();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    // ---- range ----

    /** Limits the calendar to the given first and last day (months 1-12). */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar min = new Calendar(minYear, minYearMonth, minYearDay);
        Calendar max = new Calendar(maxYear, maxYearMonth, maxYearDay);
        if (!min.isAvailable() || !max.isAvailable() || min.compareTo(max) > 0) {
            return;
        }
        mDelegate.mMinYear = minYear;
        mDelegate.mMinYearMonth = minYearMonth;
        mDelegate.mMinYearDay = minYearDay;
        mDelegate.mMaxYear = maxYear;
        mDelegate.mMaxYearMonth = maxYearMonth;
        mDelegate.mMaxYearDay = maxYearDay;
        Calendar start = mDelegate.mSelectedStartRangeCalendar;
        Calendar end = mDelegate.mSelectedEndRangeCalendar;
        if ((start != null && !mDelegate.isInRange(start)) || (end != null && !mDelegate.isInRange(end))) {
            clearSelectRange();
        }
        lastReportedMonthPosition = RecyclerView.NO_POSITION;
        monthAdapter.rebuild();
    }

    /** Smallest and largest number of days a picked range may span; -1 for no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        mDelegate.mMinSelectRange = minRange;
        mDelegate.mMaxSelectRange = maxRange;
    }

    public Calendar getMinRangeCalendar() {
        return mDelegate.getMinRangeCalendar();
    }

    public Calendar getMaxRangeCalendar() {
        return mDelegate.getMaxRangeCalendar();
    }

    // ---- today ----

    public int getCurYear() {
        return mDelegate.mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mDelegate.mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mDelegate.mCurrentDate.getDay();
    }

    /** Brings today's month into view (or the nearest month in range). */
    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay(), smoothScroll);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        int position = monthAdapter.positionOf(year, month);
        if (position < 0) {
            return;
        }
        if (smoothScroll) {
            monthList.smoothScrollToPosition(position);
        } else {
            monthLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        monthList.post(this::reportMonthChange);
    }

    public void scrollToNext() {
        int position = currentMonthPosition();
        if (position >= 0 && position + 1 < monthAdapter.getItemCount()) {
            monthList.smoothScrollToPosition(position + 1);
        }
    }

    public void scrollToPre() {
        int position = currentMonthPosition();
        if (position > 0) {
            monthList.smoothScrollToPosition(position - 1);
        }
    }

    // ---- picked range ----

    /**
     * Shows the given range as picked (without calling the listeners). Dates that are empty,
     * outside the calendar's range or out of order are ignored.
     */
    public void setSelectCalendarRange(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar == null || !startCalendar.isAvailable() || !mDelegate.isInRange(startCalendar)) {
            return;
        }
        if (endCalendar != null && endCalendar.isAvailable() && mDelegate.isInRange(endCalendar)
                && endCalendar.compareTo(startCalendar) >= 0) {
            mDelegate.mSelectedStartRangeCalendar = Calendar.copyOf(startCalendar);
            mDelegate.mSelectedEndRangeCalendar = Calendar.copyOf(endCalendar);
        } else {
            mDelegate.mSelectedStartRangeCalendar = Calendar.copyOf(startCalendar);
            mDelegate.mSelectedEndRangeCalendar = null;
        }
        invalidateMonths();
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay,
                                       int endYear, int endMonth, int endDay) {
        setSelectCalendarRange(new Calendar(startYear, startMonth, startDay), new Calendar(endYear, endMonth, endDay));
    }

    public void setSelectStartCalendar(Calendar startCalendar) {
        setSelectCalendarRange(startCalendar, null);
    }

    public void clearSelectRange() {
        mDelegate.mSelectedStartRangeCalendar = null;
        mDelegate.mSelectedEndRangeCalendar = null;
        invalidateMonths();
    }

    /** Every day of the picked range, first to last; empty until both ends are picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        Calendar start = mDelegate.mSelectedStartRangeCalendar;
        Calendar end = mDelegate.mSelectedEndRangeCalendar;
        if (start == null || end == null) {
            return days;
        }
        for (Calendar d = Calendar.copyOf(start); d.compareTo(end) <= 0; d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    // ---- views ----

    /** Draws the months with the given RangeMonthView subclass (it needs a (Context) constructor). */
    public void setMonthView(Class<?> cls) {
        if (cls != null && RangeMonthView.class.isAssignableFrom(cls)) {
            mDelegate.mMonthViewClass = cls;
            monthAdapter.rebuild();
        }
    }

    /** Kept for the API: weeks are drawn with this RangeWeekView subclass where a week row is shown. */
    public void setWeekView(Class<?> cls) {
        if (cls != null && RangeWeekView.class.isAssignableFrom(cls)) {
            mDelegate.mWeekViewClass = cls;
        }
    }

    /** Redraws every month shown. */
    public void update() {
        monthAdapter.notifyDataSetChanged();
    }

    public boolean isVerticalLayout() {
        return vertical;
    }

    // ---- picking ----

    private void onCellClicked(Calendar calendar) {
        OnCalendarRangeSelectListener listener = mDelegate.mCalendarRangeSelectListener;
        if (!mDelegate.isInRange(calendar)) {
            if (listener != null) {
                listener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (mDelegate.isIntercepted(calendar)) {
            if (mDelegate.mCalendarInterceptListener != null) {
                mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            }
            return;
        }
        Calendar start = mDelegate.mSelectedStartRangeCalendar;
        Calendar end = mDelegate.mSelectedEndRangeCalendar;
        if (start == null || end != null || calendar.compareTo(start) < 0) {
            mDelegate.mSelectedStartRangeCalendar = calendar;
            mDelegate.mSelectedEndRangeCalendar = null;
            invalidateMonths();
            if (listener != null) {
                listener.onCalendarRangeSelect(calendar, false);
            }
            return;
        }
        int span = calendar.differ(start) + 1;
        if (mDelegate.mMinSelectRange > 0 && span < mDelegate.mMinSelectRange) {
            if (listener != null) {
                listener.onSelectOutOfRange(calendar, true);
            }
            return;
        }
        if (mDelegate.mMaxSelectRange > 0 && span > mDelegate.mMaxSelectRange) {
            if (listener != null) {
                listener.onSelectOutOfRange(calendar, false);
            }
            return;
        }
        mDelegate.mSelectedEndRangeCalendar = calendar;
        invalidateMonths();
        if (listener != null) {
            listener.onCalendarRangeSelect(calendar, true);
        }
    }

    private void invalidateMonths() {
        for (int i = 0; i < monthList.getChildCount(); i++) {
            View child = monthList.getChildAt(i);
            RecyclerView.ViewHolder holder = monthList.getChildViewHolder(child);
            if (holder instanceof MonthHolder) {
                ((MonthHolder) holder).monthView.invalidate();
            }
        }
    }

    private int currentMonthPosition() {
        int position = vertical
                ? monthLayoutManager.findFirstVisibleItemPosition()
                : monthLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = monthLayoutManager.findFirstVisibleItemPosition();
        }
        return position;
    }

    private void reportMonthChange() {
        int position = currentMonthPosition();
        if (position == RecyclerView.NO_POSITION || position == lastReportedMonthPosition) {
            return;
        }
        lastReportedMonthPosition = position;
        OnMonthChangeListener listener = mDelegate.mMonthChangeListener;
        if (listener != null) {
            int[] ym = monthAdapter.monthAt(position);
            listener.onMonthChange(ym[0], ym[1]);
        }
    }

    BaseMonthView createMonthView(Context context) {
        try {
            Constructor<?> constructor = mDelegate.mMonthViewClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return (BaseMonthView) constructor.newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new DefaultRangeMonthView(context);
        }
    }

    // ---- month list ----

    private static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final BaseMonthView monthView;

        MonthHolder(LinearLayout itemView, TextView title, BaseMonthView monthView) {
            super(itemView);
            this.title = title;
            this.monthView = monthView;
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        private int firstYear;
        private int firstMonth;
        private int count;

        void rebuild() {
            firstYear = mDelegate.mMinYear;
            firstMonth = mDelegate.mMinYearMonth;
            count = (mDelegate.mMaxYear - firstYear) * 12 + (mDelegate.mMaxYearMonth - firstMonth) + 1;
            count = Math.max(0, count);
            notifyDataSetChanged();
        }

        /** {year, month} of a list position. */
        int[] monthAt(int position) {
            int index = firstYear * 12 + (firstMonth - 1) + position;
            return new int[]{index / 12, index % 12 + 1};
        }

        /** List position of a month, clamped into the list; -1 when the list is empty. */
        int positionOf(int year, int month) {
            if (count == 0) {
                return -1;
            }
            int position = (year * 12 + month - 1) - (firstYear * 12 + firstMonth - 1);
            return Math.max(0, Math.min(count - 1, position));
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad / 2);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(mDelegate.mCurMonthTextColor);
            item.addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseMonthView monthView = createMonthView(context);
            item.addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(item, title, monthView);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            int[] ym = monthAt(position);
            holder.title.setText(String.format(Locale.ROOT, "%d-%02d", ym[0], ym[1]));
            holder.monthView.setup(mDelegate);
            holder.monthView.initMonthWithDate(ym[0], ym[1]);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
