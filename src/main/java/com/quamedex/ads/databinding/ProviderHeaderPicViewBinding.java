/*
 * Gives typed access to a small layout whose ConstraintLayout root holds one required ImageView.
 * inflate builds the view tree and hands it to bind. bind checks for the activeLogo child and then
 * either returns the binding or throws with the missing id's resource name.
 */
package com.quamedex.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.ads.R;

public final class ProviderHeaderPicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeLogo;

  private ProviderHeaderPicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeLogo) {
    this.rootView = rootView;
    this.activeLogo = activeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderHeaderPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Adding the view to the parent happens below
    // when attachToParent is true, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.provider_header_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderHeaderPicViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.activeLogo;
      ImageView activeLogo = ViewBindings.findChildViewById(rootView, id);
      if (activeLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ProviderHeaderPicViewBinding((ConstraintLayout) rootView, activeLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
