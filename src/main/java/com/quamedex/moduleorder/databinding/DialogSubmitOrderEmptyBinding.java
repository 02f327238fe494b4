/*
 * Holds a ConstraintLayout root and returns it from getRoot to meet the ViewBinding contract.
 */
package com.quamedex.moduleorder.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSubmitOrderEmptyBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
