/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written for this
 * Maven build from the way the app calls it. Not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A navigator that lays the adapter's titles out in a horizontal LinearLayout inside a
 * HorizontalScrollView, with the adapter's indicator in a layer under them. Title clicks are the
 * title views' own listeners (set by the adapter). Pager events go to the titles
 * (onSelected/onDeselected/onEnter/onLeave) and to the indicator; after each layout the indicator
 * gets the titles' positions.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /** Where the selected title's centre is put, as a fraction of the width, in pivot scrolling. */
    private static final float PIVOT_X = 0.5f;

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();

    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean enablePivotScroll;
    private boolean reselectWhenLayout = true;
    private boolean attached;
    private boolean rebuilt;

    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScrollPosition = -1f;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }

        @Override
        public void onInvalidated() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter newAdapter) {
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    /** True: the selected title is kept in the middle. False: it is only scrolled into view. */
    public void setEnablePivotScroll(boolean enable) {
        enablePivotScroll = enable;
    }

    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    /** True: after a rebuild or a size change the current title is selected again once laid out. */
    public void setReselectWhenLayout(boolean reselect) {
        reselectWhenLayout = reselect;
    }

    // IPagerNavigator ------------------------------------------------------------------------

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        float now = position + positionOffset;
        boolean leftToRight = lastScrollPosition < 0f || now >= lastScrollPosition;
        if (positionOffset > 0f && position + 1 < totalCount) {
            if (leftToRight) {
                leave(position, positionOffset, true);
                enter(position + 1, positionOffset, true);
            } else {
                leave(position + 1, 1f - positionOffset, false);
                enter(position, 1f - positionOffset, false);
            }
        }
        lastScrollPosition = now;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (enablePivotScroll && position < positions.size()) {
            float centre = positions.get(position).horizontalCenter();
            if (position + 1 < positions.size()) {
                centre += (positions.get(position + 1).horizontalCenter() - centre) * positionOffset;
            }
            scrollView.scrollTo((int) (centre - scrollView.getWidth() * PIVOT_X), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        currentIndex = position;
        dispatchSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Selected from code, with no scroll to follow: move the indicator and the strip now.
            if (indicator != null) {
                indicator.onPageScrolled(position, 0f, 0);
            }
            scrollToTitle(position, true);
        } else if (!enablePivotScroll) {
            scrollToTitle(position, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastScrollPosition = -1f;
            dispatchSelection();
        }
    }

    // Layout ----------------------------------------------------------------------------------

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        collectPositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (changed || rebuilt) {
            rebuilt = false;
            if (reselectWhenLayout && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                dispatchSelection();
            }
            if (indicator != null && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                indicator.onPageScrolled(currentIndex, 0f, 0);
            }
            scrollToTitle(currentIndex, false);
        }
    }

    private void build() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        totalCount = adapter == null ? 0 : adapter.getCount();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            View view = title instanceof View ? (View) title : new View(context);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            titleContainer.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            View view = (View) indicator;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            indicatorContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
        dispatchSelection();
        rebuilt = true;
        requestLayout();
    }

    private void collectPositions() {
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = data.mLeft + measurable.getContentLeft();
                data.mContentTop = data.mTop + measurable.getContentTop();
                data.mContentRight = data.mLeft + measurable.getContentRight();
                data.mContentBottom = data.mTop + measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
    }

    private void dispatchSelection() {
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, totalCount);
            } else {
                title.onDeselected(i, totalCount);
            }
        }
    }

    private void enter(int index, float percent, boolean leftToRight) {
        IPagerTitleView title = index < titles.size() ? titles.get(index) : null;
        if (title != null) {
            title.onEnter(index, totalCount, percent, leftToRight);
        }
    }

    private void leave(int index, float percent, boolean leftToRight) {
        IPagerTitleView title = index < titles.size() ? titles.get(index) : null;
        if (title != null) {
            title.onLeave(index, totalCount, percent, leftToRight);
        }
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (index < 0 || index >= positions.size() || scrollView.getWidth() == 0) {
            return;
        }
        PositionData data = positions.get(index);
        int width = scrollView.getWidth();
        int target;
        if (enablePivotScroll) {
            target = (int) (data.horizontalCenter() - width * PIVOT_X);
        } else {
            int scrollX = scrollView.getScrollX();
            if (data.mLeft < scrollX) {
                target = data.mLeft;
            } else if (data.mRight > scrollX + width) {
                target = data.mRight - width;
            } else {
                return;
            }
        }
        if (smooth) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }
}
