/*
 * Binds the user_dialog_publish_state_tip layout, a ConstraintLayout holding a content text and a
 * know button. Both inflate overloads end in bind, which looks up the two children by id and, if
 * one is absent, fails with that id's resource name.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserDialogPublishStateTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id content; the button below comes from tv_know.
   */
  @NonNull
  public final RobotoMediumFontTextView contentText;

  @NonNull
  public final BLTextView knowButton;

  private UserDialogPublishStateTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoMediumFontTextView contentText, @NonNull BLTextView knowButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.knowButton = knowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no parent-derived layout params and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static UserDialogPublishStateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPublishStateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; addView below attaches instead and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_dialog_publish_state_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPublishStateTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.content;
      RobotoMediumFontTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_know;
      BLTextView knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UserDialogPublishStateTipBinding((ConstraintLayout) rootView, contentText, knowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
