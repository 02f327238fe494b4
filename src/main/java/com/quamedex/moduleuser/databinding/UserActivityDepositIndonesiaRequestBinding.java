/*
 * Binds the views of the user_activity_deposit_indonesia_request layout to typed public final
 * fields. inflate builds the view tree and passes its root to bind. bind finds eleven children by
 * id in a fixed order, throws at the first one absent, and otherwise hands them with the root to
 * the private constructor. Most of its ids are also looked up by
 * UserActivityDepositRequestBinding, though some fields there have other names and types.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserActivityDepositIndonesiaRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the EditText with id inputDepositAmount; UserActivityDepositRequestBinding names its
   * field for the same id inputDepositAmount.
   */
  @NonNull
  public final EditText depositAmountInput;

  @NonNull
  public final LinearLayout depositBankInfoLayout;

  /**
   * Bound to ll_deposit_rules; the other request binding calls the field for this id rulesLayout.
   */
  @NonNull
  public final LinearLayout depositRulesLayout;

  @NonNull
  public final BLLinearLayout initDepositLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final BLTextView deposit;

  @NonNull
  public final TextView depositBank;

  @NonNull
  public final TextView rechargeMoney;

  @NonNull
  public final TextView usableBalance;

  /**
   * Only bind calls this, once every view has been found, so each stored field is non-null.
   */
  private UserActivityDepositIndonesiaRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText depositAmountInput, @NonNull LinearLayout depositBankInfoLayout,
      @NonNull LinearLayout depositRulesLayout, @NonNull BLLinearLayout initDepositLayout,
      @NonNull TitleBar titleBar, @NonNull TextView bankName, @NonNull TextView currencySymbol,
      @NonNull BLTextView deposit, @NonNull TextView depositBank, @NonNull TextView rechargeMoney,
      @NonNull TextView usableBalance) {
    this.rootView = rootView;
    this.depositAmountInput = depositAmountInput;
    this.depositBankInfoLayout = depositBankInfoLayout;
    this.depositRulesLayout = depositRulesLayout;
    this.initDepositLayout = initDepositLayout;
    this.titleBar = titleBar;
    this.bankName = bankName;
    this.currencySymbol = currencySymbol;
    this.deposit = deposit;
    this.depositBank = depositBank;
    this.rechargeMoney = rechargeMoney;
    this.usableBalance = usableBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no container LayoutParams; the caller
    // must add getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so LayoutParams for the root fit parent, while attaching is left
    // to addView.
    View root = inflater.inflate(R.layout.user_activity_deposit_indonesia_request, parent, false);
    // Setting attachToParent to true requires a non-null parent; the root is added before bind
    // looks up its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the return below means all eleven lookups found a view; any null leaves the block
    // with id naming that view.
    missingId: {
      id = R.id.inputDepositAmount;
      // findChildViewById returns null for an absent id, but casts a found view to the declared
      // type, so a view of another class throws ClassCastException here.
      EditText depositAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountInput == null) {
        break missingId;
      }

      id = R.id.ll_deposit_bank_info;
      LinearLayout depositBankInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositBankInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_deposit_rules;
      LinearLayout depositRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositRulesLayout == null) {
        break missingId;
      }

      id = R.id.ll_init_deposit;
      BLLinearLayout initDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (initDepositLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tv_currency_sybmol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      BLTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_bank;
      TextView depositBank = ViewBindings.findChildViewById(rootView, id);
      if (depositBank == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView rechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (rechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_usable_balance;
      TextView usableBalance = ViewBindings.findChildViewById(rootView, id);
      if (usableBalance == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new UserActivityDepositIndonesiaRequestBinding((LinearLayout) rootView,
          depositAmountInput, depositBankInfoLayout, depositRulesLayout, initDepositLayout,
          titleBar, bankName, currencySymbol, deposit, depositBank, rechargeMoney, usableBalance);
    }
    // Example: if tv_deposit is absent, seven lookups succeed and the eighth breaks out with id
    // equal to R.id.tv_deposit. The message ends with its package:id/tv_deposit name, and the
    // three lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
