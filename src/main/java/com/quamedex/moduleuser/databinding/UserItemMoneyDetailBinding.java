/*
 * Implements ViewBinding for an item layout rooted in a ConstraintLayout, exposing the stored
 * rootView field through getRoot with that type.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserItemMoneyDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
