/*
 * Implements ViewBinding with a FrameLayout root, returned by getRoot, and holds no other view
 * references.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class CompositePriceItemBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
