/*
 * Holds a CoordinatorLayout root and returns it from getRoot to meet the ViewBinding contract.
 */
package com.quamedex.moduleorder.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSubmitOrderBinding implements ViewBinding {
  private CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
