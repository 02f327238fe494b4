/*
 * View binding whose only member is an ImageView root returned by getRoot; the lint suppressions
 * cover its nullability annotations.
 */
package com.quamedex.libcommon.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class ItemStackBinding implements ViewBinding {
  @SuppressWarnings("NullableProblems")
    @NonNull
  private ImageView rootView;

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
