/*
 * Binds the dialog_activities layout, whose root is a ConstraintLayout, to an image container, an
 * image and a close icon. The one-argument inflate delegates to the three-argument one, which
 * inflates the tree and calls bind. bind resolves imgContainer, ivActivitiesImg and ivClose in
 * that order and throws a NullPointerException naming the first one that is missing.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although it is a ConstraintLayout like the root, imgContainer is a separate descendant found
   * by its own id.
   */
  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final ImageView ivActivitiesImg;

  @NonNull
  public final ImageView ivClose;

  private DialogActivitiesBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // If imgContainer is found but ivActivitiesImg is not, the break leaves id at
    // R.id.ivActivitiesImg and the ivClose lookup is skipped.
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

      // The cast needs the root view to be a ConstraintLayout, the type that getRoot returns.
      return new DialogActivitiesBinding((ConstraintLayout) rootView, imgContainer, ivActivitiesImg,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
