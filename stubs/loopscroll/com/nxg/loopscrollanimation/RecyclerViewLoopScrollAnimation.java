/*
 * Stand-in for the com.nxg loop-scroll animation library, written for this build.
 * A slot-machine scroll: start() spins the attached RecyclerView (laid out by a
 * LooperLinearLayoutManager) round its items for the configured time, slowing down, and stops
 * with the target position's row flush with the end of the list.
 */
package com.nxg.loopscrollanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nxg.recyclerview.widget.LooperLinearLayoutManager;

public class RecyclerViewLoopScrollAnimation {

    /** Timing of the spin. */
    public static class Config {
        private long duration = 3000L;
        private int minLoops = 2;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);

        public Config setDuration(long duration) {
            this.duration = Math.max(0L, duration);
            return this;
        }

        public long getDuration() {
            return duration;
        }

        /** How many times at least the spin goes round all the items. */
        public Config setMinLoops(int minLoops) {
            this.minLoops = Math.max(0, minLoops);
            return this;
        }

        public int getMinLoops() {
            return minLoops;
        }

        public Config setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public TimeInterpolator getInterpolator() {
            return interpolator;
        }
    }

    public static Config createConfig() {
        return new Config();
    }

    private Config config = new Config();
    private RecyclerView recyclerView;
    private Animator.AnimatorListener animatorListener;
    private TargetPositionProvider targetPositionProvider;
    private ValueAnimator animator;

    public RecyclerViewLoopScrollAnimation setConfig(Config config) {
        this.config = config != null ? config : new Config();
        return this;
    }

    public Config getConfig() {
        return config;
    }

    public RecyclerViewLoopScrollAnimation attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RecyclerViewLoopScrollAnimation setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
        return this;
    }

    public RecyclerViewLoopScrollAnimation setTargetPositionProvider(TargetPositionProvider provider) {
        this.targetPositionProvider = provider;
        return this;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Spins the list and stops on the provider's position (or the last visible one). */
    public void start() {
        cancel();
        final RecyclerView rv = recyclerView;
        if (rv == null || rv.getLayoutManager() == null || rv.getAdapter() == null
                || rv.getAdapter().getItemCount() == 0) {
            notifyImmediateEnd();
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int target = targetPositionProvider != null ? targetPositionProvider.getTargetPosition() : lastVisible(lm);
        if (target < 0) {
            notifyImmediateEnd();
            return;
        }
        if (!(lm instanceof LooperLinearLayoutManager)) {
            rv.smoothScrollToPosition(target);
            notifyImmediateEnd();
            return;
        }
        final LooperLinearLayoutManager looper = (LooperLinearLayoutManager) lm;
        final boolean vertical = looper.getOrientation() == LooperLinearLayoutManager.VERTICAL;
        int itemCount = rv.getAdapter().getItemCount();
        View first = looper.getChildAt(0);
        int itemSize = first == null ? 0 : (vertical ? first.getHeight() : first.getWidth());
        int minDistance = Math.max(config.getMinLoops() * itemCount * itemSize, 0);
        final int distance = looper.distanceToAlignEnd(target, minDistance);
        if (distance <= 0) {
            notifyImmediateEnd();
            return;
        }
        final int[] scrolled = {0};
        ValueAnimator spin = ValueAnimator.ofInt(0, distance);
        spin.setDuration(config.getDuration());
        if (config.getInterpolator() != null) {
            spin.setInterpolator(config.getInterpolator());
        }
        spin.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            int delta = value - scrolled[0];
            if (delta != 0) {
                scrollBy(rv, vertical, delta);
                scrolled[0] = value;
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int rest = distance - scrolled[0];
                if (rest != 0) {
                    scrollBy(rv, vertical, rest);
                    scrolled[0] = distance;
                }
            }
        });
        if (animatorListener != null) {
            spin.addListener(animatorListener);
        }
        animator = spin;
        spin.start();
    }

    private static void scrollBy(RecyclerView rv, boolean vertical, int delta) {
        if (vertical) {
            rv.scrollBy(0, delta);
        } else {
            rv.scrollBy(delta, 0);
        }
    }

    private static int lastVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LooperLinearLayoutManager) {
            return ((LooperLinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    /** Nothing to spin: the listener still hears a start and an end, so callers carry on. */
    private void notifyImmediateEnd() {
        ValueAnimator done = ValueAnimator.ofInt(0, 0);
        done.setDuration(0);
        if (animatorListener != null) {
            done.addListener(animatorListener);
        }
        animator = done;
        done.start();
    }
}
