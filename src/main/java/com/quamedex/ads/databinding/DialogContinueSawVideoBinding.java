/*
 * Binds a dialog layout with a ConstraintLayout root that holds one TextView and two BLTextView
 * views. inflate builds the view tree and optionally attaches it, then bind looks up content,
 * giveUp and goOnSee in that order, stopping at the first one that is absent. Only a complete set
 * produces a binding; otherwise a NullPointerException carries the missing view's resource name.
 */
package com.quamedex.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.ads.R;
import com.noober.background.view.BLTextView;

public final class DialogContinueSawVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final BLTextView giveUp;

  @NonNull
  public final BLTextView goOnSee;

  private DialogContinueSawVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull BLTextView giveUp, @NonNull BLTextView goOnSee) {
    this.rootView = rootView;
    this.content = content;
    this.giveUp = giveUp;
    this.goOnSee = goOnSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueSawVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueSawVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it is only attached through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_continue_saw_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueSawVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.giveUp;
      BLTextView giveUp = ViewBindings.findChildViewById(rootView, id);
      if (giveUp == null) {
        break missingId;
      }

      id = R.id.goOnSee;
      BLTextView goOnSee = ViewBindings.findChildViewById(rootView, id);
      if (goOnSee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogContinueSawVideoBinding((ConstraintLayout) rootView, content, giveUp,
          goOnSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
