/*
 * Exposes a coupon tag item whose root is a single RobotoRegularFontTextView, returned by getRoot
 * from rootView.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;

public final class RentRvItemDetailCouponTagBinding implements ViewBinding {
  private RobotoRegularFontTextView rootView;

  @Override
  public RobotoRegularFontTextView getRoot() {
    return rootView;
  }
}
