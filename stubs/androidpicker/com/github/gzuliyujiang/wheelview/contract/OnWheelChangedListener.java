/*
 * Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview), written for this build.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Follows a wheel as it moves and settles. */
public interface OnWheelChangedListener {

    /** The wheel moved by {@code offset} pixels from its settled place. */
    void onWheelScrolled(WheelView view, int offset);

    /** The wheel settled on {@code position}. */
    void onWheelSelected(WheelView view, int position);

    /** One of {@link WheelView#SCROLL_STATE_IDLE}, DRAGGING or SCROLLING. */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** A cyclic wheel went round once. */
    void onWheelLoopFinished(WheelView view);
}
