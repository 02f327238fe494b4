/*
 * Holds only a ConstraintLayout root and returns it from getRoot; there are no child view fields
 * or factory methods.
 */
package com.quamedex.moduleindonesiapay.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
