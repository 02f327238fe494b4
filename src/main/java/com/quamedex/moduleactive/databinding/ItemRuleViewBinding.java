/*
 * Implements ViewBinding with a LinearLayout root field that getRoot returns as declared.
 */
package com.quamedex.moduleactive.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRuleViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
