/*
 * A view binding whose getRoot returns the FrameLayout held in its private rootView field.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserFragmentMineTabBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
