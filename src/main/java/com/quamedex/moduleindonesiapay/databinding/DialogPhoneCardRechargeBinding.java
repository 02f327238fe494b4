/*
 * Wraps the dialog_phone_card_recharge layout in a holder of typed references: a recharge button,
 * a close icon, two EditText inputs, two RelativeLayout containers and four labels. inflate
 * creates the view tree and always delegates to bind. bind resolves all ten children in a fixed
 * order and throws on the first one absent, so a returned binding never has a null field. getRoot
 * returns the BLLinearLayout at the top of the tree, which is the view to hand to whatever
 * displays the dialog.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogPhoneCardRechargeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText phoneCardNumber;

  @NonNull
  public final EditText phoneCardSecret;

  /**
   * This is a RelativeLayout here, while the confirm dialog's binding maps a view with the same id
   * name to ConstraintLayout. Each binding follows only its own layout's type, so the two must not
   * be used on each other's trees.
   */
  @NonNull
  public final RelativeLayout selectAmount;

  @NonNull
  public final RelativeLayout selectOperator;

  @NonNull
  public final RobotoRegularFontTextView tvCardName;

  @NonNull
  public final RobotoRegularFontTextView tvRechargeTips;

  @NonNull
  public final RobotoRegularFontTextView tvSelectAmount;

  @NonNull
  public final RobotoRegularFontTextView tvSelectOperatorName;

  private DialogPhoneCardRechargeBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull ImageView ivClose,
      @NonNull EditText phoneCardNumber, @NonNull EditText phoneCardSecret,
      @NonNull RelativeLayout selectAmount, @NonNull RelativeLayout selectOperator,
      @NonNull RobotoRegularFontTextView tvCardName,
      @NonNull RobotoRegularFontTextView tvRechargeTips,
      @NonNull RobotoRegularFontTextView tvSelectAmount,
      @NonNull RobotoRegularFontTextView tvSelectOperatorName) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivClose = ivClose;
    this.phoneCardNumber = phoneCardNumber;
    this.phoneCardSecret = phoneCardSecret;
    this.selectAmount = selectAmount;
    this.selectOperator = selectOperator;
    this.tvCardName = tvCardName;
    this.tvRechargeTips = tvRechargeTips;
    this.tvSelectAmount = tvSelectAmount;
    this.tvSelectOperatorName = tvSelectOperatorName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it without attaching.
    // addView below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_phone_card_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardRechargeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The constant is R.id.btnRecharge, not btn_recharge as in the Appota and quick recharge
      // bindings, so the field name alone does not show which layout id is used.
      id = R.id.btnRecharge;
      // findChildViewById looks only below the root and casts the match to the declared type. A
      // view of another class under this id raises ClassCastException at this assignment.
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.phoneCardNumber;
      EditText phoneCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardNumber == null) {
        break missingId;
      }

      id = R.id.phoneCardSecret;
      EditText phoneCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardSecret == null) {
        break missingId;
      }

      id = R.id.selectAmount;
      RelativeLayout selectAmount = ViewBindings.findChildViewById(rootView, id);
      if (selectAmount == null) {
        break missingId;
      }

      id = R.id.selectOperator;
      RelativeLayout selectOperator = ViewBindings.findChildViewById(rootView, id);
      if (selectOperator == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      RobotoRegularFontTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvRechargeTips;
      RobotoRegularFontTextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.tvSelectAmount;
      RobotoRegularFontTextView tvSelectAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAmount == null) {
        break missingId;
      }

      id = R.id.tvSelectOperatorName;
      RobotoRegularFontTextView tvSelectOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOperatorName == null) {
        break missingId;
      }

      // This is reached only after all ten checks pass. The root must be a BLLinearLayout or the
      // cast fails.
      return new DialogPhoneCardRechargeBinding((BLLinearLayout) rootView, btnRecharge, ivClose,
          phoneCardNumber, phoneCardSecret, selectAmount, selectOperator, tvCardName,
          tvRechargeTips, tvSelectAmount, tvSelectOperatorName);
    }
    // When several children are missing, only the first in the order above is named. For example,
    // a layout lacking both selectAmount and tvCardName reports selectAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
