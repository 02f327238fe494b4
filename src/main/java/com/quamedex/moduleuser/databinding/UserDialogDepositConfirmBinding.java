/*
 * Binds the views of the user_dialog_deposit_confirm layout. inflate creates the view tree and
 * hands its root to bind, which looks up eight child views by id and wraps them, with the root, in
 * one immutable instance. The root must be a ConstraintLayout and every child must be present, or
 * bind throws before any instance exists. Callers then reach the views through the public final
 * fields and the root through getRoot.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserDialogDepositConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final BLTextView confirmButton;

  /**
   * Found by the id dialogRootView inside the root, so it is a separate BLLinearLayout, not the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final TextView depositAmountText;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView serviceFeeText;

  @NonNull
  public final TextView serviceRatioText;

  /**
   * Private, so instances come only from bind; the parameter order must match the call at the end
   * of bind.
   */
  private UserDialogDepositConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull BLTextView cancelButton,
      @NonNull BLTextView confirmButton, @NonNull BLLinearLayout dialogRootView,
      @NonNull TextView depositAmountText, @NonNull TextView tvDialogTitle,
      @NonNull TextView serviceFeeText, @NonNull TextView serviceRatioText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogRootView = dialogRootView;
    this.depositAmountText = depositAmountText;
    this.tvDialogTitle = tvDialogTitle;
    this.serviceFeeText = serviceFeeText;
    this.serviceRatioText = serviceRatioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogDepositConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and attach is always
    // false; when asked, attaching is done below by addView before bind runs.
    View root = inflater.inflate(R.layout.user_dialog_deposit_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogDepositConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so after a break it names the absent view; with
    // btn_cancel and btn_confirm both absent, the checks run in order and btn_cancel is the one
    // reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      BLTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView depositAmountText = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView serviceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeText == null) {
        break missingId;
      }

      id = R.id.tv_service_ratio;
      TextView serviceRatioText = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatioText == null) {
        break missingId;
      }

      return new UserDialogDepositConfirmBinding((ConstraintLayout) rootView, bottomLayout, cancelButton,
          confirmButton, dialogRootView, depositAmountText, tvDialogTitle, serviceFeeText, serviceRatioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
