/*
 * Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview), written for this build.
 * A vertical wheel drawn on a canvas: items above and below the centre row, the centre one in the
 * selected colour between two indicator lines. Drag or fling to turn it; it settles on the
 * nearest item and reports it through OnWheelChangedListener. Tapping a row turns to it.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curtainPaint = new Paint();
    private final List<Object> data = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;

    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;
    private int currentPosition;
    private float scrollOffset; // pixels past currentPosition; positive = towards later items
    private int visibleItemCount = 5;
    private int itemSpace;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF333333;
    private float textSize;
    private float selectedTextSize;
    private boolean indicatorEnabled = true;
    private boolean cyclicEnabled;
    private boolean curtainEnabled;
    private int curtainColor = 0x11000000;
    private int scrollState = SCROLL_STATE_IDLE;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        itemSpace = (int) (20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(0xFFDDDDDD);
        indicatorPaint.setStrokeWidth(Math.max(1f, density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        if (isInEditMode()) {
            List<String> preview = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                preview.add(String.valueOf(i));
            }
            setData(preview);
        }
    }

    // ---- data ----

    /** Replaces the items and turns back to the first one. */
    public void setData(List<?> newData) {
        setData(newData, 0);
    }

    public void setData(List<?> newData, int defaultPosition) {
        stopSettling();
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        currentPosition = data.isEmpty() ? 0 : clampPosition(defaultPosition);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /** The items, in order (read-only). */
    public List<?> getData() {
        return Collections.unmodifiableList(data);
    }

    public int getItemCount() {
        return data.size();
    }

    public <T> T getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T item = (T) data.get(position);
        return item;
    }

    /** The settled item, or null when the wheel is empty. */
    public Object getCurrentItem() {
        return currentPosition >= 0 && currentPosition < data.size() ? data.get(currentPosition) : null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Selects {@code position} without telling the listener. */
    public void setDefaultPosition(int position) {
        stopSettling();
        currentPosition = clampPosition(position);
        scrollOffset = 0;
        invalidate();
    }

    /** Selects the item equal to {@code value}, if there is one. */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            setDefaultPosition(index);
        }
    }

    /** Turns to {@code position} and tells the listener it was selected. */
    public void scrollTo(int position) {
        if (data.isEmpty()) {
            return;
        }
        stopSettling();
        currentPosition = clampPosition(position);
        scrollOffset = 0;
        invalidate();
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(this, currentPosition);
        }
    }

    /** Turns smoothly to {@code position}; the listener hears it when the wheel settles. */
    public void smoothScrollTo(int position) {
        if (data.isEmpty()) {
            return;
        }
        settleTo(clampPosition(position));
    }

    // ---- appearance ----

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return item.toString();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /** Space between rows, in pixels. */
    public void setItemSpace(int itemSpace) {
        this.itemSpace = Math.max(0, itemSpace);
        requestLayout();
        invalidate();
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /** Text size, in pixels. */
    public void setTextSize(float px) {
        textSize = px;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Indicator line thickness, in pixels. */
    public void setIndicatorSize(float px) {
        indicatorPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    /** With cycling, turning past the last item comes back to the first. */
    public void setCyclicEnabled(boolean enabled) {
        cyclicEnabled = enabled;
        invalidate();
    }

    public boolean isCyclicEnabled() {
        return cyclicEnabled;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    public OnWheelChangedListener getOnWheelChangedListener() {
        return onWheelChangedListener;
    }

    public int getScrollState() {
        return scrollState;
    }

    // ---- measuring and drawing ----

    private int itemHeight() {
        textPaint.setTextSize(Math.max(textSize, selectedTextSize));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(Math.max(textSize, selectedTextSize));
        float maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(formatItem(item)));
        }
        int wantedWidth = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight()
                + (int) (16 * getResources().getDisplayMetrics().density);
        int wantedHeight = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float selTop = centerY - itemHeight / 2f;
        float selBottom = centerY + itemHeight / 2f;

        if (curtainEnabled) {
            curtainPaint.setColor(curtainColor);
            canvas.drawRect(getPaddingLeft(), selTop, getWidth() - getPaddingRight(), selBottom, curtainPaint);
        }
        if (indicatorEnabled) {
            canvas.drawLine(getPaddingLeft(), selTop, getWidth() - getPaddingRight(), selTop, indicatorPaint);
            canvas.drawLine(getPaddingLeft(), selBottom, getWidth() - getPaddingRight(), selBottom, indicatorPaint);
        }
        int size = data.size();
        if (size == 0) {
            return;
        }
        int half = visibleItemCount / 2 + 2;
        float shift = scrollOffset / itemHeight;
        int base = (int) Math.floor(shift);
        for (int k = -half; k <= half + 1; k++) {
            int index = currentPosition + base + k;
            float rowCenter = centerY + (base + k - shift) * itemHeight;
            if (rowCenter < getPaddingTop() - itemHeight || rowCenter > getHeight() - getPaddingBottom() + itemHeight) {
                continue;
            }
            Object item;
            if (cyclicEnabled) {
                item = data.get(((index % size) + size) % size);
            } else if (index >= 0 && index < size) {
                item = data.get(index);
            } else {
                continue;
            }
            float distance = Math.abs(rowCenter - centerY) / itemHeight;
            boolean selected = distance < 0.5f;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? selectedTextColor : textColor);
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance / (visibleItemCount / 2f + 1f)));
            textPaint.setAlpha(selected ? 255 : alpha);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(formatItem(item), centerX, baseline, textPaint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                stopSettling();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    lastY = downY; // the wheel follows the finger from where it went down
                }
                if (dragging) {
                    moveBy(lastY - y);
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int itemHeight = itemHeight();
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    float fling = Math.abs(velocity) > minFlingVelocity ? -velocity * 0.25f : 0f;
                    target = currentPosition + Math.round((scrollOffset + fling) / itemHeight);
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = currentPosition + Math.round((event.getY() - centerY) / itemHeight);
                    performClick();
                }
                recycleTracker();
                dragging = false;
                settleTo(cyclicEnabled ? target : clampPosition(target));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                dragging = false;
                settleTo(currentPosition + Math.round(scrollOffset / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(float dy) {
        int itemHeight = itemHeight();
        scrollOffset += dy;
        if (!cyclicEnabled) {
            float min = -currentPosition * itemHeight - itemHeight / 2f;
            float max = (data.size() - 1 - currentPosition) * itemHeight + itemHeight / 2f;
            scrollOffset = Math.max(min, Math.min(max, scrollOffset));
        }
        invalidate();
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScrolled(this, (int) scrollOffset);
        }
    }

    /** Animates to the row {@code target} (which may lie outside the items when cyclic). */
    private void settleTo(int target) {
        stopSettling();
        final int itemHeight = itemHeight();
        final float from = scrollOffset;
        final float to = (target - currentPosition) * (float) itemHeight;
        final int size = data.size();
        setScrollState(SCROLL_STATE_SCROLLING);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration((long) Math.min(600, 150 + Math.abs(to - from) / Math.max(1, itemHeight) * 40));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            scrollOffset = (float) a.getAnimatedValue();
            invalidate();
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrolled(this, (int) scrollOffset);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                settleAnimator = null;
                boolean looped = cyclicEnabled && (target < 0 || target >= size);
                currentPosition = size == 0 ? 0 : ((target % size) + size) % size;
                scrollOffset = 0;
                invalidate();
                if (onWheelChangedListener != null) {
                    if (looped) {
                        onWheelChangedListener.onWheelLoopFinished(WheelView.this);
                    }
                    onWheelChangedListener.onWheelSelected(WheelView.this, currentPosition);
                }
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            ValueAnimator running = settleAnimator;
            settleAnimator = null;
            running.cancel();
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrollStateChanged(this, state);
            }
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int clampPosition(int position) {
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSettling();
        super.onDetachedFromWindow();
    }

    /** Colour used for the unselected rows. */
    public int getTextColor() {
        return textColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }
}
