/*
 * Exposes an equipment category list item's RelativeLayout root, returning the rootView field from
 * getRoot.
 */
package com.quamedex.modulerent.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RentRvItemEquipmentCategoryBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
