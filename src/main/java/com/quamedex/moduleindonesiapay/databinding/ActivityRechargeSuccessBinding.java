/*
 * Binds activity_recharge_success. inflate inflates the layout and passes its root to bind, which
 * looks up twelve child views by id and returns a binding that holds them with the RelativeLayout
 * root. If any of them is absent, bind throws a NullPointerException naming the first missing id,
 * so every public field is non-null on a returned instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ActivityRechargeSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView btnGobackHomepage;

  @NonNull
  public final ImageView ivStateLogo;

  @NonNull
  public final BLConstraintLayout llOrderTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppotaSn;

  @NonNull
  public final TextView tvAppotaSnHead;

  @NonNull
  public final TextView tvHandlingFee;

  @NonNull
  public final TextView tvHandlingFeeHead;

  @NonNull
  public final TextView tvRechargeAmount;

  @NonNull
  public final TextView tvRechargeAmountHead;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvStateName;

  /**
   * Private; bind is its only caller and supplies only views it has found.
   */
  private ActivityRechargeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView btnGobackHomepage, @NonNull ImageView ivStateLogo,
      @NonNull BLConstraintLayout llOrderTime, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppotaSn, @NonNull TextView tvAppotaSnHead,
      @NonNull TextView tvHandlingFee, @NonNull TextView tvHandlingFeeHead,
      @NonNull TextView tvRechargeAmount, @NonNull TextView tvRechargeAmountHead,
      @NonNull TextView tvRechargeMoney, @NonNull TextView tvStateName) {
    this.rootView = rootView;
    this.btnGobackHomepage = btnGobackHomepage;
    this.ivStateLogo = ivStateLogo;
    this.llOrderTime = llOrderTime;
    this.titleBar = titleBar;
    this.tvAppotaSn = tvAppotaSn;
    this.tvAppotaSnHead = tvAppotaSnHead;
    this.tvHandlingFee = tvHandlingFee;
    this.tvHandlingFeeHead = tvHandlingFeeHead;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeAmountHead = tvRechargeAmountHead;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvStateName = tvStateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, if requested, happens through
    // addView after inflation.
    View root = inflater.inflate(R.layout.activity_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, with id left at the id being searched.
    // Example: if tv_handling_fee is absent, the ids after it are not searched and the message
    // names tv_handling_fee.
    missingId: {
      id = R.id.btn_goback_homepage;
      BLTextView btnGobackHomepage = ViewBindings.findChildViewById(rootView, id);
      if (btnGobackHomepage == null) {
        break missingId;
      }

      id = R.id.iv_state_logo;
      ImageView ivStateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStateLogo == null) {
        break missingId;
      }

      id = R.id.ll_order_time;
      BLConstraintLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appota_sn;
      TextView tvAppotaSn = ViewBindings.findChildViewById(rootView, id);
      if (tvAppotaSn == null) {
        break missingId;
      }

      id = R.id.tv_appota_sn_head;
      TextView tvAppotaSnHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAppotaSnHead == null) {
        break missingId;
      }

      id = R.id.tv_handling_fee;
      TextView tvHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingFee == null) {
        break missingId;
      }

      id = R.id.tv_handling_fee_head;
      TextView tvHandlingFeeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingFeeHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_head;
      TextView tvRechargeAmountHead = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmountHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      // Argument order must match the constructor, since most parameters are TextViews and a swap
      // would compile but fill the wrong fields.
      return new ActivityRechargeSuccessBinding((RelativeLayout) rootView, btnGobackHomepage,
          ivStateLogo, llOrderTime, titleBar, tvAppotaSn, tvAppotaSnHead, tvHandlingFee,
          tvHandlingFeeHead, tvRechargeAmount, tvRechargeAmountHead, tvRechargeMoney, tvStateName);
    }
    // Reached only through a break; the int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
