/*
 * Exposes a search history tag item rooted at a BLLinearLayout, returned by getRoot from the
 * rootView field.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

public final class RentRvItemSearchHistoryTagBgWhiteBinding implements ViewBinding {
  private BLLinearLayout rootView;

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }
}
