/*
 * Gives access to a BLConstraintLayout root through the ViewBinding interface, with no child-view
 * fields and no inflate or bind methods.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class UserDialogPriceAdviceBinding implements ViewBinding {
  @NonNull
  private BLConstraintLayout rootView;

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }
}
