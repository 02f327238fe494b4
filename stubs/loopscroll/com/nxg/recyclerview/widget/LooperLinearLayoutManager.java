/*
 * Stand-in for the com.nxg looping RecyclerView layout manager, written for this build.
 * Lays items out in one row or column like LinearLayoutManager, but when the items are longer
 * than the list, scrolling never ends: after the last item comes the first one again.
 * When all items fit, it behaves as a plain list that does not scroll.
 */
package com.nxg.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LooperLinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private final boolean reverseLayout;
    private boolean looping;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int anchorPosition;
    private int anchorOffset;

    public LooperLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** reverseLayout is kept for the API; items always run from start to end. */
    public LooperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation == HORIZONTAL ? HORIZONTAL : VERTICAL;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    /** True when the items are longer than the list, so scrolling wraps around. */
    public boolean isLooping() {
        return looping;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && looping;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL && looping;
    }

    // ---- geometry helpers ----

    private int viewportStart() {
        return orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
    }

    private int viewportEnd() {
        return orientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
    }

    private boolean unbounded() {
        return orientation == VERTICAL
                ? getHeightMode() == View.MeasureSpec.UNSPECIFIED
                : getWidthMode() == View.MeasureSpec.UNSPECIFIED;
    }

    private int startOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return orientation == VERTICAL ? getDecoratedTop(v) - lp.topMargin : getDecoratedLeft(v) - lp.leftMargin;
    }

    private int endOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return orientation == VERTICAL ? getDecoratedBottom(v) + lp.bottomMargin : getDecoratedRight(v) + lp.rightMargin;
    }

    private int sizeOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return orientation == VERTICAL
                ? getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin
                : getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int crossSizeOf(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return orientation == VERTICAL
                ? getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    /** Adds the view for {@code position} with its start edge at {@code start}. */
    private View addAt(RecyclerView.Recycler recycler, int position, int start, boolean atEnd) {
        View v = recycler.getViewForPosition(position);
        if (atEnd) {
            addView(v);
        } else {
            addView(v, 0);
        }
        measureChildWithMargins(v, 0, 0);
        int size = sizeOf(v);
        int cross = crossSizeOf(v);
        if (orientation == VERTICAL) {
            layoutDecoratedWithMargins(v, getPaddingLeft(), start, getPaddingLeft() + cross, start + size);
        } else {
            layoutDecoratedWithMargins(v, start, getPaddingTop(), start + size, getPaddingTop() + cross);
        }
        return v;
    }

    private void offsetAll(int delta) {
        if (orientation == VERTICAL) {
            offsetChildrenVertical(delta);
        } else {
            offsetChildrenHorizontal(delta);
        }
    }

    // ---- layout ----

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            looping = false;
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingPosition;
            anchorOffset = 0;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            View first = getChildAt(0);
            anchorPosition = getPosition(first);
            anchorOffset = startOf(first) - viewportStart();
        }
        anchorPosition = ((anchorPosition % count) + count) % count;
        detachAndScrapAttachedViews(recycler);

        boolean unbounded = unbounded();
        int end = viewportEnd();
        int contentStart = viewportStart() + Math.min(0, anchorOffset);
        int cursor = contentStart;
        int position = anchorPosition;
        int placed = 0;
        // First pass: at most one of each item, to learn whether they overflow the list.
        while (placed < count && (unbounded || cursor < end)) {
            View v = addAt(recycler, position, cursor, true);
            cursor += Math.max(1, sizeOf(v));
            position = (position + 1) % count;
            placed++;
        }
        if (unbounded) {
            looping = false;
        } else if (placed < count) {
            looping = true;
        } else {
            looping = cursor - contentStart > end - viewportStart();
        }
        if (looping) {
            fillEnd(recycler);
        } else if (anchorPosition != 0 || anchorOffset != 0) {
            // Everything fits: lay the items out plainly from the first one.
            detachAndScrapAttachedViews(recycler);
            anchorPosition = 0;
            anchorOffset = 0;
            cursor = viewportStart();
            for (int p = 0; p < count && (unbounded || cursor < end); p++) {
                View v = addAt(recycler, p, cursor, true);
                cursor += Math.max(1, sizeOf(v));
            }
        }
    }

    private void fillEnd(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int end = viewportEnd();
        int guard = 0;
        while (getChildCount() > 0 && guard++ < 1000) {
            View last = getChildAt(getChildCount() - 1);
            int lastEnd = endOf(last);
            if (lastEnd >= end) {
                break;
            }
            int next = (getPosition(last) + 1) % count;
            addAt(recycler, next, lastEnd, true);
        }
    }

    private void fillStart(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int start = viewportStart();
        int guard = 0;
        while (getChildCount() > 0 && guard++ < 1000) {
            View first = getChildAt(0);
            int firstStart = startOf(first);
            if (firstStart <= start) {
                break;
            }
            int prev = (getPosition(first) - 1 + count) % count;
            View v = recycler.getViewForPosition(prev);
            addView(v, 0);
            measureChildWithMargins(v, 0, 0);
            int size = sizeOf(v);
            int cross = crossSizeOf(v);
            if (orientation == VERTICAL) {
                layoutDecoratedWithMargins(v, getPaddingLeft(), firstStart - size, getPaddingLeft() + cross, firstStart);
            } else {
                layoutDecoratedWithMargins(v, firstStart - size, getPaddingTop(), firstStart, getPaddingTop() + cross);
            }
        }
    }

    private void recycleOutside(RecyclerView.Recycler recycler) {
        int start = viewportStart();
        int end = viewportEnd();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v != null && (endOf(v) <= start || startOf(v) >= end) && getChildCount() > 1) {
                removeAndRecycleView(v, recycler);
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (!looping || getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int step = Math.max(1, (viewportEnd() - viewportStart()) / 2);
        int remaining = delta;
        while (remaining != 0) {
            int d = remaining > 0 ? Math.min(step, remaining) : Math.max(-step, remaining);
            offsetAll(-d);
            if (d > 0) {
                fillEnd(recycler);
            } else {
                fillStart(recycler);
            }
            recycleOutside(recycler);
            remaining -= d;
        }
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        if (getItemCount() == 0) {
            return;
        }
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scrollToPosition(position);
    }

    // ---- queries ----

    /** Adapter position of the first item at least partly in view, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        int start = viewportStart();
        int end = viewportEnd();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null && endOf(v) > start && startOf(v) < end) {
                return getPosition(v);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Adapter position of the last item at least partly in view, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        int start = viewportStart();
        int end = viewportEnd();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v != null && endOf(v) > start && startOf(v) < end) {
                return getPosition(v);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Adapter position of the first item wholly in view, or NO_POSITION. */
    public int findFirstCompletelyVisibleItemPosition() {
        int start = viewportStart();
        int end = viewportEnd();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null && startOf(v) >= start && endOf(v) <= end) {
                return getPosition(v);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Adapter position of the last item wholly in view, or NO_POSITION. */
    public int findLastCompletelyVisibleItemPosition() {
        int start = viewportStart();
        int end = viewportEnd();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v != null && startOf(v) >= start && endOf(v) <= end) {
                return getPosition(v);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Distance to scroll forward so that an instance of {@code position} ends flush with the end
     * of the list, going round at least {@code minDistance} pixels first. Assumes rows of equal
     * size (the size of the first child). Returns 0 when nothing is laid out.
     */
    public int distanceToAlignEnd(int position, int minDistance) {
        int count = getItemCount();
        if (getChildCount() == 0 || count == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int itemSize = Math.max(1, sizeOf(first));
        int firstPos = getPosition(first);
        int steps = ((position - firstPos) % count + count) % count;
        int targetEnd = startOf(first) + (steps + 1) * itemSize;
        int period = itemSize * count;
        int distance = targetEnd - viewportEnd();
        if (!looping) {
            return Math.max(0, distance);
        }
        while (distance < minDistance) {
            distance += period;
        }
        return distance;
    }
}
