/*
 * Gives typed access to the dialog_activite_daily_ad layout: a ConstraintLayout root with a close
 * image and an animation view. Unlike the other bindings, it offers only the three-argument
 * inflate, so callers always state a parent (possibly null) and whether to attach. bind finds both
 * children in order or throws naming the first absent ID.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.modulehome.R;

public final class DialogActiviteDailyAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  private DialogActiviteDailyAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiviteDailyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_activite_daily_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiviteDailyAdBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being resolved, so the code after the block can name the view that was
    // absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // This line is reached only when both children exist. The cast requires the dialog layout's
      // root to be a ConstraintLayout.
      return new DialogActiviteDailyAdBinding((ConstraintLayout) rootView, ivClose, lottieView);
    }
    // If iv_close is absent, the message ends in id/iv_close and lottieView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
