/*
 * Holds a root ImageView and returns it from getRoot, the one method the ViewBinding interface
 * requires.
 */
package com.quamedex.modulerent.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerImageBinding implements ViewBinding {
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
