/*
 * Binds the dialog_splash_apply_permission layout, whose root is a ConstraintLayout, to typed
 * fields for the dialog's title, icon, phone and storage permission texts, and its two buttons.
 * The one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout and feeds the root to bind. bind resolves ten children by id one after another and builds
 * the binding through the private constructor only after it has found all of them. The first
 * absent id ends the search with a NullPointerException carrying that id's resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogSplashApplyPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Held separately from rootView: it is a child found by the id dialogRootView, not the root
   * itself.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final ImageView ivRichIcon;

  @NonNull
  public final BLTextView negativeBtn;

  @NonNull
  public final TextView permissionPhoneDesc;

  @NonNull
  public final TextView permissionPhoneTitle;

  @NonNull
  public final TextView permissionStorageDesc;

  @NonNull
  public final TextView permissionStorageTitle;

  @NonNull
  public final BLTextView positiveBtn;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogSplashApplyPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView ivRichIcon, @NonNull BLTextView negativeBtn,
      @NonNull TextView permissionPhoneDesc, @NonNull TextView permissionPhoneTitle,
      @NonNull TextView permissionStorageDesc, @NonNull TextView permissionStorageTitle,
      @NonNull BLTextView positiveBtn, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogRootView = dialogRootView;
    this.ivRichIcon = ivRichIcon;
    this.negativeBtn = negativeBtn;
    this.permissionPhoneDesc = permissionPhoneDesc;
    this.permissionPhoneTitle = permissionPhoneTitle;
    this.permissionStorageDesc = permissionStorageDesc;
    this.permissionStorageTitle = permissionStorageTitle;
    this.positiveBtn = positiveBtn;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps attaching in one place, the addView below, which runs only when
    // attachToParent is true and so needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_splash_apply_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block gives failure a single exit: every break lands after it on the error path,
    // while success returns from inside.
    missingId: {
      // Checked first, so if bottom_layout and tvDialogTitle are both missing, the exception names
      // bottom_layout.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.iv_rich_icon;
      ImageView ivRichIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRichIcon == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      BLTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.permission_phone_desc;
      TextView permissionPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionPhoneDesc == null) {
        break missingId;
      }

      id = R.id.permission_phone_title;
      TextView permissionPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionPhoneTitle == null) {
        break missingId;
      }

      id = R.id.permission_storage_desc;
      TextView permissionStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageDesc == null) {
        break missingId;
      }

      id = R.id.permission_storage_title;
      TextView permissionStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageTitle == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      BLTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new DialogSplashApplyPermissionBinding((ConstraintLayout) rootView, bottomLayout,
          dialogRootView, ivRichIcon, negativeBtn, permissionPhoneDesc, permissionPhoneTitle,
          permissionStorageDesc, permissionStorageTitle, positiveBtn, tvDialogTitle);
    }
    // Turns the int id left by the failed step into its full resource name for the message; the
    // lookup order above decides which name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
