/*
 * Gives access to a BLLinearLayout root through the ViewBinding interface; it has no child-view
 * fields or factory methods.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class UserDialogRemoveGameConfirmBinding implements ViewBinding {
  @NonNull
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
