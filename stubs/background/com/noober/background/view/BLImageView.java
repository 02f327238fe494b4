/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** A AppCompatImageView that takes its background (and text colours) from bl_* attributes; see BLStyler. */
public class BLImageView extends AppCompatImageView {

    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLStyler.apply(this, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BLStyler.apply(this, attrs);
    }
}
