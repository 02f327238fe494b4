/*
 * Exposes a recommended search tag item rooted at a ConstraintLayout, returned by getRoot from the
 * rootView field.
 */
package com.quamedex.modulerent.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RentRvItemSearchRecommendTagBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
