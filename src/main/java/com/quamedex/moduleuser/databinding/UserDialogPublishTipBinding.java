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
 * Holds the publish tip layout views. cancel and confirm are BLLinearLayout containers, not text
 * views.
 */
public final class UserDialogPublishTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout cancel;

  @NonNull
  public final BLLinearLayout confirm;

  @NonNull
  public final RobotoBoldFontTextView title;

  @NonNull
  public final RobotoRegularFontTextView titleContent;

  private UserDialogPublishTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout cancel, @NonNull BLLinearLayout confirm,
      @NonNull RobotoBoldFontTextView title, @NonNull RobotoRegularFontTextView titleContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here applies its layout params. attachToParent true needs a non-null
    // parent for addView.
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
    // id tracks the current lookup, so the exception after this block names the first absent view.
    missingId: {
      id = R.id.cancel;
      BLLinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLLinearLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoBoldFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RobotoRegularFontTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserDialogPublishTipBinding((ConstraintLayout) rootView, cancel, confirm, title,
          titleContent);
    }
    // Example message: "Missing required view with ID: <package>:id/titleContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
