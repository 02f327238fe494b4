/*
 * Binds the fragment_splash_ads layout, whose LinearLayout root doubles as the container field, to
 * an ad image looked up by the id iv_ad. inflate builds the tree, attaches it only on request and
 * then calls bind, which needs that one child id alone.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulehome.R;

public final class FragmentSplashAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout container;

  private FragmentSplashAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only supplies layout params. Attaching happens
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ad;
      // The search runs below rootView. A view with this id that is not an ImageView throws
      // ClassCastException on assignment.
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for, and it is not
      // checked for null.
      LinearLayout container = (LinearLayout) rootView;

      // The same object is passed twice, so getRoot() and container always refer to one
      // LinearLayout.
      return new FragmentSplashAdsBinding((LinearLayout) rootView, adImage, container);
    }
    // The only possible break comes from iv_ad, so any message from this method names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
