/*
 * Wraps the inflated activity_splash_door layout, whose FrameLayout root is the only view it
 * exposes. inflate builds the tree and passes it to bind, which checks the root and stores it.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class ActivitySplashDoorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySplashDoorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, addView does the
    // attaching, so parent must then be non-null or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashDoorBinding bind(@NonNull View rootView) {
    // No child lookups would fail on a null root here, so this check is what rejects it. A root
    // that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashDoorBinding((FrameLayout) rootView);
  }
}
