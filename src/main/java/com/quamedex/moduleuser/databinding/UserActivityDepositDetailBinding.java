/*
 * Binds the views of the user_activity_deposit_detail layout to typed public final fields for the
 * code that fills in that screen. inflate builds the tree from the layout and passes its root to
 * bind. bind finds fifteen child views by id, stops at the first one that is absent, and otherwise
 * hands them with the root to the private constructor. Every binding bind returns has all fifteen
 * children and the LinearLayout root set.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserActivityDepositDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stateLogo;

  @NonNull
  public final LinearLayout depositTimeLayout;

  @NonNull
  public final BLLinearLayout editBankAccountLayout;

  @NonNull
  public final BLLinearLayout editBankAccountNoticeLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the view with id tv_createtime, which is not the plain camel-case form of the field
   * name.
   */
  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView depositIncomeBank;

  @NonNull
  public final TextView depositTime;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView remark;

  /**
   * Holds the view with id tv_service_chargemoney, so searching the layout by field name will not
   * find it.
   */
  @NonNull
  public final TextView serviceChargeMoney;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView withdrawAmountSmall;

  @NonNull
  public final TextView withdrawMoney;

  /**
   * Takes views only from bind, after each lookup has returned non-null; it stores them without
   * further checks.
   */
  private UserActivityDepositDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateLogo, @NonNull LinearLayout depositTimeLayout,
      @NonNull BLLinearLayout editBankAccountLayout,
      @NonNull BLLinearLayout editBankAccountNoticeLayout, @NonNull LinearLayout remarkLayout,
      @NonNull TitleBar titleBar, @NonNull TextView createTime, @NonNull TextView depositIncomeBank,
      @NonNull TextView depositTime, @NonNull TextView payMoney, @NonNull TextView remark,
      @NonNull TextView serviceChargeMoney, @NonNull TextView status,
      @NonNull TextView withdrawAmountSmall, @NonNull TextView withdrawMoney) {
    this.rootView = rootView;
    this.stateLogo = stateLogo;
    this.depositTimeLayout = depositTimeLayout;
    this.editBankAccountLayout = editBankAccountLayout;
    this.editBankAccountNoticeLayout = editBankAccountNoticeLayout;
    this.remarkLayout = remarkLayout;
    this.titleBar = titleBar;
    this.createTime = createTime;
    this.depositIncomeBank = depositIncomeBank;
    this.depositTime = depositTime;
    this.payMoney = payMoney;
    this.remark = remark;
    this.serviceChargeMoney = serviceChargeMoney;
    this.status = status;
    this.withdrawAmountSmall = withdrawAmountSmall;
    this.withdrawMoney = withdrawMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root gets no container LayoutParams; the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater, even without attaching, lets it create LayoutParams for the
    // root that fit parent; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.user_activity_deposit_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any lookup that comes back null leaves this block with id still on that view; only when all
    // fifteen are found does control reach the return.
    missingId: {
      // iv_state_logo and title_bar are also looked up by UserActivityDepositSubmitBinding; R ids
      // are shared across the module's layouts, so the same constants serve both.
      id = R.id.iv_state_logo;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.ll_deposit_time;
      LinearLayout depositTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account;
      BLLinearLayout editBankAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccountLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account_notice;
      BLLinearLayout editBankAccountNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccountNoticeLayout == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_createtime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_deposit_income_bank;
      TextView depositIncomeBank = ViewBindings.findChildViewById(rootView, id);
      if (depositIncomeBank == null) {
        break missingId;
      }

      id = R.id.tv_deposit_time;
      TextView depositTime = ViewBindings.findChildViewById(rootView, id);
      if (depositTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_service_chargemoney;
      TextView serviceChargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount_small;
      TextView withdrawAmountSmall = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountSmall == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView withdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoney == null) {
        break missingId;
      }

      // Casting rootView last means missing children are reported first; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new UserActivityDepositDetailBinding((LinearLayout) rootView, stateLogo,
          depositTimeLayout, editBankAccountLayout, editBankAccountNoticeLayout, remarkLayout,
          titleBar, createTime, depositIncomeBank, depositTime, payMoney, remark, serviceChargeMoney,
          status, withdrawAmountSmall, withdrawMoney);
    }
    // Example: if ll_remark is absent, the four earlier lookups succeed and the fifth breaks out
    // with id equal to R.id.ll_remark. The message then carries its package:id/ll_remark name, and
    // the ten lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text holds the resource name rather than a field name, so it points at the
    // layout id to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
