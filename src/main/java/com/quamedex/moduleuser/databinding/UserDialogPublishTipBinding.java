/*
 * Binds the user_dialog_publish_tip layout. inflate creates the view tree under a ConstraintLayout
 * root, and bind pulls out two containers, a bold title and a regular-weight content text, all by
 * id. Instances are built only through bind, which throws rather than return a binding with a view
 * absent.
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

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Holds the publish tip layout views. cancelButton and confirmButton are BLLinearLayout containers, not text
 * views.
 */
public final class UserDialogPublishTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout cancelButton;

  @NonNull
  public final BLLinearLayout confirmButton;

  /**
   * Bound from the id title; titleContentText below comes from the id titleContent.
   */
  @NonNull
  public final RobotoBoldFontTextView titleText;

  @NonNull
  public final RobotoRegularFontTextView titleContentText;

  /**
   * Private, so bind is the only way to build one; the parameter order must match bind's final
   * call.
   */
  private UserDialogPublishTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout cancelButton, @NonNull BLLinearLayout confirmButton,
      @NonNull RobotoBoldFontTextView titleText, @NonNull RobotoRegularFontTextView titleContentText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.titleContentText = titleContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attach false; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_publish_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPublishTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The ids cancel and confirm feed cancelButton and confirmButton; if both are absent, cancel
      // is checked first and is the one reported.
      id = R.id.cancel;
      BLLinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLLinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoBoldFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RobotoRegularFontTextView titleContentText = ViewBindings.findChildViewById(rootView, id);
      if (titleContentText == null) {
        break missingId;
      }

      return new UserDialogPublishTipBinding((ConstraintLayout) rootView, cancelButton, confirmButton, titleText,
          titleContentText);
    }
    // id still holds the last id tried, so the message names the view that failed, for example a
    // name of the form package:id/titleContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
