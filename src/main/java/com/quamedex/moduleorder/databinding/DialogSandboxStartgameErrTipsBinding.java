/*
 * Implements ViewBinding for a BLConstraintLayout root, and getRoot returns the stored rootView
 * field as it stands.
 */
package com.quamedex.moduleorder.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class DialogSandboxStartgameErrTipsBinding implements ViewBinding {
  private BLConstraintLayout rootView;

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }
}
