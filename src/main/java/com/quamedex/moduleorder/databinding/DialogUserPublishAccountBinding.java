/*
 * Implements ViewBinding with one ConstraintLayout field, which getRoot returns as it stands.
 */
package com.quamedex.moduleorder.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUserPublishAccountBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
