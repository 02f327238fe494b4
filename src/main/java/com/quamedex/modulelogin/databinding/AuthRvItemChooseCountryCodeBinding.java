/*
 * Exposes a FrameLayout as the row's root view through ViewBinding by returning the stored field.
 */
package com.quamedex.modulelogin.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AuthRvItemChooseCountryCodeBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
