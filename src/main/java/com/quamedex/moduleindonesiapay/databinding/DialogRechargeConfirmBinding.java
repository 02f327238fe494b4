/*
 * Binds the dialog_recharge_confirm layout into typed fields: a bottom RelativeLayout, cancel and
 * confirm buttons, an inner BLLinearLayout, an icon and five TextViews. inflate creates the tree
 * and delegates to bind. bind checks the ten children in a fixed order and throws on the first
 * missing one; only then does the private constructor store them. Unlike the other bindings here,
 * this one has a ConstraintLayout root, and getRoot is typed to match.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogRechargeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnConfirm;

  /**
   * This is an inner container found by id, not the root. getRoot returns the ConstraintLayout
   * that contains it.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final ImageView ivRichIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardSecret;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvOperator;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has succeeded.
   */
  private DialogRechargeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull BLTextView btnCancel,
      @NonNull BLTextView btnConfirm, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView ivRichIcon, @NonNull TextView tvAmount, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardSecret, @NonNull TextView tvDialogTitle, @NonNull TextView tvOperator) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogRootView = dialogRootView;
    this.ivRichIcon = ivRichIcon;
    this.tvAmount = tvAmount;
    this.tvCardNumber = tvCardNumber;
    this.tvCardSecret = tvCardSecret;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOperator = tvOperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it. The
    // addView below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeConfirmBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids mix naming styles (bottom_layout, dialogRootView, tvDialogTitle). Each constant
      // must match the layout exactly, or bind throws at that step.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_secret;
      TextView tvCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSecret == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast. A FrameLayout root, as in
      // several other dialog layouts, would throw ClassCastException.
      return new DialogRechargeConfirmBinding((ConstraintLayout) rootView, bottomLayout, btnCancel,
          btnConfirm, dialogRootView, ivRichIcon, tvAmount, tvCardNumber, tvCardSecret,
          tvDialogTitle, tvOperator);
    }
    // For example, a layout lacking both tv_card_secret and tv_operator reports tv_card_secret,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
