/*
 * Gives typed access to the views of the dialog_active layout: a ConstraintLayout root, an inner
 * ConstraintLayout image container, an image and a close image. inflate always inflates detached,
 * optionally adds the root to the parent, then delegates to bind. bind requires all three children
 * and casts the root to ConstraintLayout, so a layout whose root has another type fails with
 * ClassCastException.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleactive.R;

public final class DialogActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final ImageView ivActivitiesImg;

  @NonNull
  public final ImageView ivClose;

  private DialogActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgContainer, @NonNull ImageView ivActivitiesImg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.ivActivitiesImg = ivActivitiesImg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent; passing attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the view that was not found, e.g. R.id.ivActivitiesImg when the
    // container exists but the image does not.
    missingId: {
      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.ivActivitiesImg;
      ImageView ivActivitiesImg = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitiesImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogActiveBinding((ConstraintLayout) rootView, imgContainer, ivActivitiesImg,
          ivClose);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
