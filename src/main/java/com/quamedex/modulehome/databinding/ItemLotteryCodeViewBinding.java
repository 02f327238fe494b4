/*
 * Holds only a LinearLayout root and returns it from getRoot, with no child view references or
 * factory methods.
 */
package com.quamedex.modulehome.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLotteryCodeViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
