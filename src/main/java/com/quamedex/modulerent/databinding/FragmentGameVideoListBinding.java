/*
 * Exposes a LinearLayout as the root of a ViewBinding; getRoot returns the current value of the
 * rootView field.
 */
package com.quamedex.modulerent.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGameVideoListBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
