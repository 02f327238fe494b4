/*
 * Implements ViewBinding by returning the FrameLayout kept in rootView; the class has no other
 * members.
 */
package com.quamedex.modulerent.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PopMoreViewBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
