/*
 * Implements ViewBinding for a layout rooted in a BLConstraintLayout, returning the private
 * rootView field from getRoot under that narrower type.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class UserItemPublishAccountInfoBinding implements ViewBinding {
  @NonNull
  private BLConstraintLayout rootView;

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }
}
