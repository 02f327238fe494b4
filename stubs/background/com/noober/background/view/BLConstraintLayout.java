/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout that takes its background (and text colours) from bl_* attributes; see BLStyler. */
public class BLConstraintLayout extends ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLStyler.apply(this, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BLStyler.apply(this, attrs);
    }
}
