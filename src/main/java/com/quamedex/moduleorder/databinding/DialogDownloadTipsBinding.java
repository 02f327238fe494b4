/*
 * Exposes a BLLinearLayout through the ViewBinding getRoot contract, returning whatever the
 * private rootView field holds.
 */
package com.quamedex.moduleorder.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class DialogDownloadTipsBinding implements ViewBinding {
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
