/*
 * Implements ViewBinding by returning the BLConstraintLayout kept in rootView; the class has no
 * other members.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class LayoutNumberGuideViewBinding implements ViewBinding {
  private BLConstraintLayout rootView;

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }
}
