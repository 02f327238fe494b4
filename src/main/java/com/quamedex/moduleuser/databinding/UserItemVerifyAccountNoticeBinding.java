/*
 * Satisfies the ViewBinding contract for an item layout rooted in a LinearLayout, returning the
 * private rootView field from getRoot as that type.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemVerifyAccountNoticeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
