/*
 * Holds a ConstraintLayout root and returns it through getRoot, with no child view fields and no
 * factory methods.
 */
package com.quamedex.modulehome.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeTabBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
