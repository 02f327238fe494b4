/*
 * Implements ViewBinding for a layout with a ConstraintLayout root, returning the stored root from
 * getRoot under that narrower type.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserItemBankNameListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
