/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), written for this build.
 * show() swaps the RecyclerView's adapter for one that repeats a placeholder item layout; hide()
 * puts the real adapter back. With shimmer on, the placeholder rows pulse in the given colour;
 * frozen keeps the list from being scrolled or tapped while the placeholder is up.
 */
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };
    private boolean showing;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter != null ? builder.actualAdapter : recyclerView.getAdapter();
        frozen = builder.frozen;
        int color = 0x33000000;
        if (builder.colorRes != 0) {
            color = ContextCompat.getColor(recyclerView.getContext(), builder.colorRes);
        }
        placeholderAdapter = new PlaceholderAdapter(builder.itemLayout, builder.count, builder.shimmer,
                color, builder.duration);
    }

    @Override
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        recyclerView.setAdapter(placeholderAdapter);
        if (frozen) {
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
    }

    @Override
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        recyclerView.removeOnItemTouchListener(touchBlocker);
        if (recyclerView.getAdapter() == placeholderAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Builder returned by {@link Skeleton#bind(RecyclerView)}. */
    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private boolean shimmer = true;
        private int count = 10;
        private int itemLayout;
        private int colorRes;
        private int angle = 20;
        private int duration = 1000;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The adapter to put back on hide(). Defaults to the one the list has now. */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        /** How many placeholder rows to show. */
        public Builder count(int count) {
            this.count = Math.max(0, count);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Length of one shimmer pulse in milliseconds. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Shimmer colour, as a colour resource. */
        public Builder color(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Shimmer angle; kept for the API, the pulse here has no direction. */
        public Builder angle(@IntRange(from = 0, to = 30) int angle) {
            this.angle = angle;
            return this;
        }

        /** The layout each placeholder row inflates. */
        public Builder load(@LayoutRes int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        /** Whether the list ignores touches while the placeholder is up. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Repeats one placeholder layout {@code count} times. */
    static final class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderAdapter.Holder> {
        private final int layout;
        private final int count;
        private final boolean shimmer;
        private final int shimmerColor;
        private final int duration;

        PlaceholderAdapter(int layout, int count, boolean shimmer, int shimmerColor, int duration) {
            this.layout = layout;
            this.count = count;
            this.shimmer = shimmer;
            this.shimmerColor = shimmerColor;
            this.duration = duration > 0 ? duration : 1000;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item;
            if (layout != 0) {
                item = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            } else {
                item = new View(parent.getContext());
                int h = (int) (72 * parent.getResources().getDisplayMetrics().density);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                item.setBackgroundColor(0xFFEEEEEE);
            }
            if (!shimmer) {
                return new Holder(item, null);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams itemParams = item.getLayoutParams();
            frame.setLayoutParams(itemParams != null ? itemParams
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            View overlay = new View(parent.getContext());
            overlay.setBackgroundColor(shimmerColor);
            overlay.setAlpha(0f);
            frame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(frame, overlay);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // placeholder rows carry no data
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull Holder holder) {
            if (holder.overlay != null && holder.pulse == null) {
                ObjectAnimator pulse = ObjectAnimator.ofFloat(holder.overlay, View.ALPHA, 0f, 0.6f);
                pulse.setDuration(duration);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
                holder.pulse = pulse;
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull Holder holder) {
            if (holder.pulse != null) {
                holder.pulse.cancel();
                holder.pulse = null;
            }
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final View overlay;
            ObjectAnimator pulse;

            Holder(View itemView, View overlay) {
                super(itemView);
                this.overlay = overlay;
            }
        }
    }
}
