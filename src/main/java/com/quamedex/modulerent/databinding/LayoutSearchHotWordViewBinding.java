/*
 * Implements ViewBinding by returning the RobotoRegularFontTextView kept in rootView; the layout
 * root is itself that text view.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;

public final class LayoutSearchHotWordViewBinding implements ViewBinding {
  private RobotoRegularFontTextView rootView;

  @Override
  public RobotoRegularFontTextView getRoot() {
    return rootView;
  }
}
