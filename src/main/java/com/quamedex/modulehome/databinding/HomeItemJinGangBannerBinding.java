/*
 * Holds only a RecyclerView root and returns it from getRoot, with no child view references or
 * factory methods.
 */
package com.quamedex.modulehome.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeItemJinGangBannerBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
