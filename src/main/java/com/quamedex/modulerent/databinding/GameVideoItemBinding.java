/*
 * Implements ViewBinding by returning the LinearLayout kept in rootView; it has no other members.
 */
package com.quamedex.modulerent.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class GameVideoItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
