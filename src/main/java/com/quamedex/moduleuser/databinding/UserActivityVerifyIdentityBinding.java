/*
 * Binds the identity verification layout. inflate builds the tree from
 * R.layout.user_activity_verify_identity, and bind fetches eight child views by id and keeps them
 * with the ConstraintLayout root in final fields. Because the fields are final, binding a new tree
 * needs a new instance from bind. Lookups run in a fixed order, and the first id not found ends
 * binding with a NullPointerException carrying that id's resource name.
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
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class UserActivityVerifyIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.blNext, so the layout must use that id for this button; no view in the layout
   * is looked up under the name submitButton.
   */
  @NonNull
  public final BLTextView submitButton;

  /**
   * Typed as BLConstraintLayout, so a view of another type under R.id.centerInfo fails with
   * ClassCastException at the assignment inside bind.
   */
  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final RobotoBoldFontTextView identifyCode;

  /**
   * identifyCodeInput and nameInput are both BLEditText and differ only by id, so swapping
   * R.id.identifyCodeInput and R.id.nameInput in bind would compile and silently swap the fields.
   */
  @NonNull
  public final BLEditText identifyCodeInput;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final RobotoRegularFontTextView tips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoBoldFontTextView tvName;

  private UserActivityVerifyIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView submitButton, @NonNull BLConstraintLayout centerInfo,
      @NonNull RobotoBoldFontTextView identifyCode, @NonNull BLEditText identifyCodeInput,
      @NonNull BLEditText nameInput, @NonNull RobotoRegularFontTextView tips,
      @NonNull TitleBar titleBar, @NonNull RobotoBoldFontTextView tvName) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.centerInfo = centerInfo;
    this.identifyCode = identifyCode;
    this.identifyCodeInput = identifyCodeInput;
    this.nameInput = nameInput;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding without a parent container, so nothing is attached and no layout params
    // come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachment happens only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_verify_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityVerifyIdentityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blNext;
      BLTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      id = R.id.identifyCode;
      RobotoBoldFontTextView identifyCode = ViewBindings.findChildViewById(rootView, id);
      if (identifyCode == null) {
        break missingId;
      }

      id = R.id.identifyCodeInput;
      BLEditText identifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyCodeInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoBoldFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException even though every child was found.
      return new UserActivityVerifyIdentityBinding((ConstraintLayout) rootView, submitButton, centerInfo,
          identifyCode, identifyCodeInput, nameInput, tips, titleBar, tvName);
    }
    // Reports the id held at the moment of the break, which belongs to the first of the eight
    // lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
