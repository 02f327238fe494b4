/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that takes its background (and text colours) from bl_* attributes; see BLStyler. */
public class BLFrameLayout extends FrameLayout {

    public BLFrameLayout(Context context) {
        super(context);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLStyler.apply(this, attrs);
    }

    public BLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BLStyler.apply(this, attrs);
    }
}
