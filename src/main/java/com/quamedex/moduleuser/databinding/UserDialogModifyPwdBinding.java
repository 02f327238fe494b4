/*
 * Gives access to a FrameLayout root through the ViewBinding interface, with no child fields and
 * no factory methods.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserDialogModifyPwdBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
