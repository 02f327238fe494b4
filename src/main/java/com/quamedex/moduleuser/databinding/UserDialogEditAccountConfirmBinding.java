/*
 * Gives access to a BLLinearLayout root through the ViewBinding interface, with no child-view
 * fields and no inflate or bind methods.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class UserDialogEditAccountConfirmBinding implements ViewBinding {
  @NonNull
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
