/*
 * Exposes a tab subtitle list item's FrameLayout root, returning the rootView field from getRoot.
 */
package com.quamedex.modulerent.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RentRvItemNewTabSubtitleBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
