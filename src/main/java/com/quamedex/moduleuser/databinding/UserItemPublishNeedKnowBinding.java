/*
 * Implements ViewBinding for a layout with a LinearLayout root, with getRoot exposing the private
 * rootView field under that type.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemPublishNeedKnowBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
