/*
 * Calls callback with the view when a touch lifts within 5 pixels of where it went down, on a view
 * that has an id.
 */
package com.quamedex.libcommon.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.arch.core.util.Function;

public class TouchClickListener implements View.OnTouchListener {

    private float downX, downY;
    private Function callback;

    public TouchClickListener(Function callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Views without an id (id 0) never trigger the callback.
                if (v.getId() != 0) {
                    if (Math.abs(downX - event.getX()) <= 5f && Math.abs(downY - event.getY()) <= 5f) {
                        if (callback != null) {
                            callback.apply(v);
                        }
                    }
                }
                break;
            default:
                break;

        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
