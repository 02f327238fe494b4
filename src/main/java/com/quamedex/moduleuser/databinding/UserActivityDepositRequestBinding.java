/*
 * Binds the views of the user_activity_deposit_request layout to typed public final fields for the
 * code that drives that screen. inflate builds the view tree and passes its root to bind. bind
 * finds twelve children by id in a fixed order and gives them, with the root, to the private
 * constructor, or throws at the first id it cannot find. It looks up the same ids as
 * UserActivityDepositIndonesiaRequestBinding plus tv_currency_sybmol_front.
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

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserActivityDepositRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputDepositAmount;

  @NonNull
  public final LinearLayout depositBankInfoLayout;

  /**
   * Bound to ll_deposit_rules, the id whose field is called depositRulesLayout in the Indonesia
   * request binding.
   */
  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final BLLinearLayout initDepositLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView currencySymbol;

  /**
   * Holds tv_currency_sybmol_front, the one id this binding looks up that the Indonesia request
   * binding does not.
   */
  @NonNull
  public final RobotoBoldFontTextView currencySymbolFront;

  @NonNull
  public final BLTextView deposit;

  @NonNull
  public final TextView depositBank;

  @NonNull
  public final TextView rechargeMoney;

  /**
   * Typed as RobotoRegularFontTextView, while the Indonesia request binding types the same id as
   * TextView; bind casts to this class, so the view in this layout must be one.
   */
  @NonNull
  public final RobotoRegularFontTextView usableBalance;

  /**
   * Called only from bind after all twelve lookups succeed; it just stores the views.
   */
  private UserActivityDepositRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputDepositAmount, @NonNull LinearLayout depositBankInfoLayout,
      @NonNull LinearLayout rulesLayout, @NonNull BLLinearLayout initDepositLayout,
      @NonNull TitleBar titleBar, @NonNull TextView bankName, @NonNull TextView currencySymbol,
      @NonNull RobotoBoldFontTextView currencySymbolFront, @NonNull BLTextView deposit,
      @NonNull TextView depositBank, @NonNull TextView rechargeMoney,
      @NonNull RobotoRegularFontTextView usableBalance) {
    this.rootView = rootView;
    this.inputDepositAmount = inputDepositAmount;
    this.depositBankInfoLayout = depositBankInfoLayout;
    this.rulesLayout = rulesLayout;
    this.initDepositLayout = initDepositLayout;
    this.titleBar = titleBar;
    this.bankName = bankName;
    this.currencySymbol = currencySymbol;
    this.currencySymbolFront = currencySymbolFront;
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
  public static UserActivityDepositRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no container LayoutParams until the
    // caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over with false so the root's LayoutParams suit parent; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.user_activity_deposit_request, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control reaches the return only when every lookup found its view; a null exits the block
    // with id left on the missing one.
    missingId: {
      id = R.id.inputDepositAmount;
      // findChildViewById gives null for an absent id and casts a found view to the declared type,
      // so a view of another class under this id throws ClassCastException.
      EditText inputDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputDepositAmount == null) {
        break missingId;
      }

      id = R.id.ll_deposit_bank_info;
      LinearLayout depositBankInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositBankInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_deposit_rules;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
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

      id = R.id.tv_currency_sybmol_front;
      RobotoBoldFontTextView currencySymbolFront = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolFront == null) {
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
      RobotoRegularFontTextView usableBalance = ViewBindings.findChildViewById(rootView, id);
      if (usableBalance == null) {
        break missingId;
      }

      // rootView is cast last, so missing children are reported before a non-LinearLayout root
      // would throw here.
      return new UserActivityDepositRequestBinding((LinearLayout) rootView, inputDepositAmount,
          depositBankInfoLayout, rulesLayout, initDepositLayout, titleBar, bankName,
          currencySymbol, currencySymbolFront, deposit, depositBank, rechargeMoney, usableBalance);
    }
    // Example: if tv_currency_sybmol_front is absent, seven lookups succeed and the eighth breaks
    // out with id equal to R.id.tv_currency_sybmol_front. The message ends with that package:id
    // name, and the four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
