/*
 * Exposes a ConstraintLayout as the root view that the ViewBinding interface requires, through
 * getRoot.
 */
package com.quamedex.moduleorder.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComplaintReasonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
