/*
 * Binds the user_activity_account_owner_authenticate layout. Every view bound here also appears in
 * the authenticate2 binding under the same id. inflate feeds bind, which checks each id in order
 * and builds the instance only after all are found. The first absent id becomes a
 * NullPointerException naming that resource, and the root must be a LinearLayout.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

public final class UserActivityAccountOwnerAuthenticateBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached through getRoot. It holds the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout confirm;

  @NonNull
  public final BLEditText emailInput;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final BLEditText phoneNumberInput;

  @NonNull
  public final RobotoRegularFontTextView tips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvEmail;

  @NonNull
  public final RobotoRegularFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvPhoneNumber;

  @NonNull
  public final RobotoRegularFontTextView tvZaloNumber;

  @NonNull
  public final BLEditText zaloNumberInput;

  /**
   * Private, so bind is the only way to create an instance. The five BLEditText and the
   * RobotoRegularFontTextView parameters share types, so the argument order in bind must match
   * this list exactly.
   */
  private UserActivityAccountOwnerAuthenticateBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout centerInfo, @NonNull BLConstraintLayout confirm,
      @NonNull BLEditText emailInput, @NonNull BLEditText nameInput,
      @NonNull BLEditText phoneNumberInput, @NonNull RobotoRegularFontTextView tips,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvEmail,
      @NonNull RobotoRegularFontTextView tvName, @NonNull RobotoRegularFontTextView tvPhoneNumber,
      @NonNull RobotoRegularFontTextView tvZaloNumber, @NonNull BLEditText zaloNumberInput) {
    this.rootView = rootView;
    this.centerInfo = centerInfo;
    this.confirm = confirm;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvZaloNumber = tvZaloNumber;
    this.zaloNumberInput = zaloNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no LayoutParams from the inflater.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build the root's LayoutParams. attachToParent true needs a non-null
   * parent, because the view is added to it by hand.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated LinearLayout itself, not the parent
    // that inflate would return with true.
    View root = inflater.inflate(R.layout.user_activity_account_owner_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing id. For example, if tips and tvName are both absent, id
   * holds R.id.tips at the break, so only tips is named.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is assigned before each lookup, so at a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLConstraintLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.emailInput;
      BLEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      BLEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The layout id is title_bar, while the field is titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      RobotoRegularFontTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoRegularFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      RobotoRegularFontTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvZaloNumber;
      RobotoRegularFontTextView tvZaloNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZaloNumber == null) {
        break missingId;
      }

      id = R.id.zaloNumberInput;
      BLEditText zaloNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberInput == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserActivityAccountOwnerAuthenticateBinding((LinearLayout) rootView, centerInfo,
          confirm, emailInput, nameInput, phoneNumberInput, tips, titleBar, tvEmail, tvName,
          tvPhoneNumber, tvZaloNumber, zaloNumberInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
