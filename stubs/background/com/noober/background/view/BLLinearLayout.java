/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that takes its background (and text colours) from bl_* attributes; see BLStyler. */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLStyler.apply(this, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BLStyler.apply(this, attrs);
    }
}
