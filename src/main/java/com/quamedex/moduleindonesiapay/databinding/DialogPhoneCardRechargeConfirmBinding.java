/*
 * Holds typed references to the views of the dialog_phone_card_recharge_confirm layout: cancel,
 * confirm and close controls, two ConstraintLayout sections and four labels. inflate builds the
 * tree and hands it to bind. bind resolves nine children one after another and stops at the first
 * absent one with a NullPointerException naming its id, so every returned binding has all fields
 * set. The fields are final, so a binding stays tied to the one tree it was built from, and a new
 * tree needs a new bind call.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLTextView;

public final class DialogPhoneCardRechargeConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * This shares its id name with the RelativeLayout in the phone card recharge binding but is
   * typed ConstraintLayout here. A tree from the other layout would fail this lookup with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selectAmount;

  @NonNull
  public final ConstraintLayout selectOperator;

  @NonNull
  public final RobotoRegularFontTextView tvCardAmount;

  @NonNull
  public final RobotoRegularFontTextView tvCardNumber;

  @NonNull
  public final RobotoRegularFontTextView tvCardSecret;

  @NonNull
  public final RobotoRegularFontTextView tvOperatorName;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked.
   */
  private DialogPhoneCardRechargeConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout selectAmount, @NonNull ConstraintLayout selectOperator,
      @NonNull RobotoRegularFontTextView tvCardAmount,
      @NonNull RobotoRegularFontTextView tvCardNumber,
      @NonNull RobotoRegularFontTextView tvCardSecret,
      @NonNull RobotoRegularFontTextView tvOperatorName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.selectAmount = selectAmount;
    this.selectOperator = selectOperator;
    this.tvCardAmount = tvCardAmount;
    this.tvCardNumber = tvCardNumber;
    this.tvCardSecret = tvCardSecret;
    this.tvOperatorName = tvOperatorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCardRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params. Attaching happens only
    // through addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_phone_card_recharge_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardRechargeConfirmBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id the error names when more than one child is missing.
      // btnCancel is checked first.
      id = R.id.btnCancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.selectAmount;
      ConstraintLayout selectAmount = ViewBindings.findChildViewById(rootView, id);
      if (selectAmount == null) {
        break missingId;
      }

      id = R.id.selectOperator;
      ConstraintLayout selectOperator = ViewBindings.findChildViewById(rootView, id);
      if (selectOperator == null) {
        break missingId;
      }

      id = R.id.tvCardAmount;
      RobotoRegularFontTextView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmount == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      RobotoRegularFontTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardSecret;
      RobotoRegularFontTextView tvCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSecret == null) {
        break missingId;
      }

      id = R.id.tvOperatorName;
      RobotoRegularFontTextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. All nine locals are non-null at this point.
      return new DialogPhoneCardRechargeConfirmBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivClose, selectAmount, selectOperator, tvCardAmount, tvCardNumber, tvCardSecret,
          tvOperatorName);
    }
    // getResourceName turns the failed int id into a readable name, for example one ending in
    // :id/tvCardSecret.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
