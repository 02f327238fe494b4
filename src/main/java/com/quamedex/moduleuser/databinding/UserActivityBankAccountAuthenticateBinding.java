/*
 * Wraps a LinearLayout root behind the ViewBinding interface and returns it from getRoot.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class UserActivityBankAccountAuthenticateBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
