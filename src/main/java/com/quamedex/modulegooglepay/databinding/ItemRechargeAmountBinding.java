/*
 * Exposes a BLFrameLayout root field through getRoot, narrowing the ViewBinding return type to
 * that layout class.
 */
package com.quamedex.modulegooglepay.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;

public final class ItemRechargeAmountBinding implements ViewBinding {
  private BLFrameLayout rootView;

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }
}
