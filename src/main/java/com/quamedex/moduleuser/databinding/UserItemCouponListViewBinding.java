/*
 * Satisfies the ViewBinding contract for a ConstraintLayout-rooted item layout, with getRoot
 * returning the private rootView field as that type.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserItemCouponListViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
