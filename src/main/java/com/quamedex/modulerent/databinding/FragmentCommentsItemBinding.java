/*
 * Exposes a BLLinearLayout as the root of a ViewBinding; getRoot returns whatever the rootView
 * field holds.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class FragmentCommentsItemBinding implements ViewBinding {
  private BLLinearLayout rootView;

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
