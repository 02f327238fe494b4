/*
 * Exposes a LinearLayout root field through getRoot, narrowing the ViewBinding return type to
 * LinearLayout.
 */
package com.quamedex.moduleactive.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemActiveRechargeSelectViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
