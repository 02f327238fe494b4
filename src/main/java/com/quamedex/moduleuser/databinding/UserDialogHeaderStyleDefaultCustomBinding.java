/*
 * Gives access to a BLFrameLayout root through the ViewBinding interface, with no child-view
 * fields and no inflate or bind methods.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;

public final class UserDialogHeaderStyleDefaultCustomBinding implements ViewBinding {
  @NonNull
  private BLFrameLayout rootView;

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }
}
