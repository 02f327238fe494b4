/*
 * Exposes a game video list item's LinearLayout root through getRoot, returning the rootView
 * field.
 */
package com.quamedex.modulerent.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RentRvItemChinaGameVideoBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
