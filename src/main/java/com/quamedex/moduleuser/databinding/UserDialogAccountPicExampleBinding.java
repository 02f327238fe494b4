/*
 * Binds a small dialog that holds an account picture and a close icon on a RelativeLayout root.
 * inflate turns R.layout.user_dialog_account_pic_example into a view tree, and bind looks up the
 * two image views by id. bind throws a NullPointerException with the resource name of whichever
 * view is missing first.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;

public final class UserDialogAccountPicExampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAccountPicExample;

  @NonNull
  public final ImageView btnClose;

  private UserDialogAccountPicExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAccountPicExample, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.ivAccountPicExample = ivAccountPicExample;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAccountPicExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, so that addView attaches it only when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_account_pic_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAccountPicExampleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAccountPicExample;
      ImageView ivAccountPicExample = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountPicExample == null) {
        break missingId;
      }

      // The id is iv_example_close, while the field is btnClose.
      id = R.id.iv_example_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after both
      // lookups succeed.
      return new UserDialogAccountPicExampleBinding((RelativeLayout) rootView, ivAccountPicExample,
          btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
