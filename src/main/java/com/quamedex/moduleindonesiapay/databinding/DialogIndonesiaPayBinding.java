/*
 * Holds only a FrameLayout root and returns it from getRoot, with no child view references or
 * factory methods.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogIndonesiaPayBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
