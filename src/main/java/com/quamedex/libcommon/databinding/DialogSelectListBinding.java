/*
 * View binding holding only a BLLinearLayout root returned by getRoot; it has no child fields or
 * factory methods.
 */
package com.quamedex.libcommon.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class DialogSelectListBinding implements ViewBinding {
  @NonNull
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
