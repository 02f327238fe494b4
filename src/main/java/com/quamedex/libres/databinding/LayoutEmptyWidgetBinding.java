/*
 * Exposes a FrameLayout as the root view of a binding through the ViewBinding getRoot contract.
 */
package com.quamedex.libres.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyWidgetBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
