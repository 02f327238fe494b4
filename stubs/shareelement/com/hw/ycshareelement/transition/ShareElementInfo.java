/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), written for this build.
 */
package com.hw.ycshareelement.transition;

import android.os.Parcelable;
import android.view.View;

import androidx.core.view.ViewCompat;

/** One view that takes part in a shared-element transition, with optional data for the other side. */
public class ShareElementInfo<T extends Parcelable> {

    private final View view;
    private final T data;

    public ShareElementInfo(View view) {
        this(view, null);
    }

    public ShareElementInfo(View view, T data) {
        this.view = view;
        this.data = data;
    }

    public View getView() {
        return view;
    }

    public T getData() {
        return data;
    }

    /** The view's transition name, or null when it has none. */
    public String getTransitionName() {
        return view == null ? null : ViewCompat.getTransitionName(view);
    }
}
