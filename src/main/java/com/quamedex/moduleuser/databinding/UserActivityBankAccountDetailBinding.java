/*
 * Binds the six views of the user_activity_bank_account_detail layout to typed final fields. Both
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * hand it to bind. bind looks up each id in turn and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserActivityBankAccountDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The field names drop the prefixes of their ids (iv_state_logo, ll_edit_bank_account,
   * ll_edit_bank_account_notice, tv_bank_code and tv_deposit_income_bank), so search the layout by
   * the id used in bind, not by field name.
   */
  public final ImageView stateLogo;

  public final BLLinearLayout editBankAccount;

  public final BLLinearLayout editBankAccountNotice;

  public final TitleBar titleBar;

  public final TextView bankCode;

  public final TextView depositIncomeBank;

  private UserActivityBankAccountDetailBinding(LinearLayout rootView,
      ImageView stateLogo, BLLinearLayout editBankAccount,
      BLLinearLayout editBankAccountNotice, TitleBar titleBar,
      TextView bankCode, TextView depositIncomeBank) {
    this.rootView = rootView;
    this.stateLogo = stateLogo;
    this.editBankAccount = editBankAccount;
    this.editBankAccountNotice = editBankAccountNotice;
    this.titleBar = titleBar;
    this.bankCode = bankCode;
    this.depositIncomeBank = depositIncomeBank;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityBankAccountDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityBankAccountDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the inflated root; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.user_activity_bank_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityBankAccountDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_state_logo;
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account;
      BLLinearLayout editBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccount == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account_notice;
      BLLinearLayout editBankAccountNotice = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccountNotice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_code;
      TextView bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.tv_deposit_income_bank;
      TextView depositIncomeBank = ViewBindings.findChildViewById(rootView, id);
      if (depositIncomeBank == null) {
        break missingId;
      }

      return new UserActivityBankAccountDetailBinding((LinearLayout) rootView, stateLogo,
          editBankAccount, editBankAccountNotice, titleBar, bankCode, depositIncomeBank);
    }
    // Reached only by a break, when id still holds the failed lookup; for example, if tv_bank_code
    // is absent, the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
