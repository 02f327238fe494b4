/*
 * Returns the private rootView field as a BLLinearLayout to satisfy ViewBinding's getRoot; the
 * class has no inflate or bind methods.
 */
package com.quamedex.moduleorder.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

/**
 * The type Dialog intercept place order binding.
 */
public final class DialogInterceptPlaceOrderBinding implements ViewBinding {
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
