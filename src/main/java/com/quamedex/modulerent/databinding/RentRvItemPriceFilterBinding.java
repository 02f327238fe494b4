/*
 * Exposes a price filter list item's BLFrameLayout root, returning the rootView field from
 * getRoot.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;

public final class RentRvItemPriceFilterBinding implements ViewBinding {
  private BLFrameLayout rootView;

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }
}
