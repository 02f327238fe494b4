/*
 * Exposes a search history tag item whose whole layout is one BLTextView, returned by getRoot from
 * rootView.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class RentRvItemSearchHistoryTagBgF5f5f7Binding implements ViewBinding {
  private BLTextView rootView;

  @Override
  public BLTextView getRoot() {
    return rootView;
  }
}
