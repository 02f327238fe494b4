/*
 * Satisfies the ViewBinding contract for an item layout whose root is a LinearLayout, with getRoot
 * returning the stored rootView field typed as such.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemPublishAccountPropertyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
