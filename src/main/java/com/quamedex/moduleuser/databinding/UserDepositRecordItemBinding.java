/*
 * Implements ViewBinding with getRoot returning the stored BLLinearLayout rootView field as it is.
 */
package com.quamedex.moduleuser.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class UserDepositRecordItemBinding implements ViewBinding {
  private BLLinearLayout rootView;

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
