/*
 * Exposes a SquareRelativeLayout as the root view of a binding through the ViewBinding getRoot
 * contract.
 */
package com.quamedex.libres.databinding;

import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class GvFilterImageBinding implements ViewBinding {
    private SquareRelativeLayout rootView;

    @Override
    public SquareRelativeLayout getRoot() {
        return rootView;
    }
}
