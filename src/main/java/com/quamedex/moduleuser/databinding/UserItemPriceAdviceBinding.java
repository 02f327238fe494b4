/*
 * Implements ViewBinding for a LinearLayout-rooted item layout, with getRoot returning the stored
 * rootView field as a LinearLayout.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemPriceAdviceBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
