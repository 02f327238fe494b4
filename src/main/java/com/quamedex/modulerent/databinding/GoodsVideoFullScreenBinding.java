/*
 * Implements ViewBinding by returning the RelativeLayout kept in rootView; the class has no other
 * members.
 */
package com.quamedex.modulerent.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class GoodsVideoFullScreenBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
