/*
 * Binds a dialog that offers two publish types plus a close icon on a BLConstraintLayout root.
 * inflate, with or without a parent, turns R.layout.user_dialog_choose_publish_type into a tree.
 * bind then looks up three views by id and stores them with the root in final fields. The first id
 * not found ends binding with a NullPointerException naming it.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;

public final class UserDialogChoosePublishTypeBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from R.id.ivNeedRent, and secondTypeButton from R.id.ivNeedTrade, so these ids decide
   * which type each button stands for.
   */
  @NonNull
  public final RobotoRegularFontTextView firstTypeButton;

  @NonNull
  public final RobotoRegularFontTextView secondTypeButton;

  private UserDialogChoosePublishTypeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RobotoRegularFontTextView firstTypeButton,
      @NonNull RobotoRegularFontTextView secondTypeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstTypeButton = firstTypeButton;
    this.secondTypeButton = secondTypeButton;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.user_dialog_choose_publish_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // firstTypeButton and secondTypeButton are RobotoRegularFontTextView, not ImageView, so only text view
      // methods apply to them.
      id = R.id.ivNeedRent;
      RobotoRegularFontTextView firstTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeButton == null) {
        break missingId;
      }

      id = R.id.ivNeedTrade;
      RobotoRegularFontTextView secondTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeButton == null) {
        break missingId;
      }

      // The layout root must be a BLConstraintLayout, or this cast throws ClassCastException.
      return new UserDialogChoosePublishTypeBinding((BLConstraintLayout) rootView, closeButton, firstTypeButton,
          secondTypeButton);
    }
    // id still holds the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
