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

/**
 * Holds typed references to the views of user_dialog_choose_publish_type. The root is a
 * BLConstraintLayout.
 */
public final class UserDialogChoosePublishTypeBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RobotoRegularFontTextView ivNeedRent;

  @NonNull
  public final RobotoRegularFontTextView ivNeedTrade;

  private UserDialogChoosePublishTypeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RobotoRegularFontTextView ivNeedRent,
      @NonNull RobotoRegularFontTextView ivNeedTrade) {
    this.rootView = rootView;
    this.close = close;
    this.ivNeedRent = ivNeedRent;
    this.ivNeedTrade = ivNeedTrade;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent LayoutParams and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogChoosePublishTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned root is the inflated layout, never the parent.
    View root = inflater.inflate(R.layout.user_dialog_choose_publish_type, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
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
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // ivNeedRent and ivNeedTrade are RobotoRegularFontTextView, not ImageView, so only text view
      // methods apply to them.
      id = R.id.ivNeedRent;
      RobotoRegularFontTextView ivNeedRent = ViewBindings.findChildViewById(rootView, id);
      if (ivNeedRent == null) {
        break missingId;
      }

      id = R.id.ivNeedTrade;
      RobotoRegularFontTextView ivNeedTrade = ViewBindings.findChildViewById(rootView, id);
      if (ivNeedTrade == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a BLConstraintLayout.
      return new UserDialogChoosePublishTypeBinding((BLConstraintLayout) rootView, close, ivNeedRent,
          ivNeedTrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
