/*
 * Implements ViewBinding for a LinearLayout root, and getRoot returns the rootView field as it
 * stands.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogOrderCompletionCommentUnsuccessBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
