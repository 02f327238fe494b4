/*
 * Binds the activity_active_recharge_success layout, whose root is a RelativeLayout, to ten typed
 * child view fields. inflate builds the view tree and passes its root to bind, and callers can
 * also call bind directly on an existing root. bind resolves each id in turn. The private
 * constructor runs only after every lookup has returned a view, so no field of a built instance is
 * null. A missing view stops binding with a NullPointerException that carries the view's resource
 * name.
 */
package com.quamedex.moduleactive.databinding;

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
import com.quamedex.moduleactive.R;
import com.noober.background.view.BLConstraintLayout;

public final class ActivityActiveRechargeSuccessBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so bind needs a RelativeLayout root or it throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImgView;

  @NonNull
  public final ImageView ivStateLogo;

  /**
   * Typed as BLConstraintLayout and read from id ll_order_time.
   */
  @NonNull
  public final BLConstraintLayout llOrderTime;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each tv field maps to the snake_case id of the same words; for example, tvHandlingFeeHead is
   * read from tv_handling_fee_head.
   */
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
   * Private and called only from bind, after every reference has been checked for null.
   */
  private ActivityActiveRechargeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImgView, @NonNull ImageView ivStateLogo,
      @NonNull BLConstraintLayout llOrderTime, @NonNull TitleBar titleBar,
      @NonNull TextView tvHandlingFee, @NonNull TextView tvHandlingFeeHead,
      @NonNull TextView tvRechargeAmount, @NonNull TextView tvRechargeAmountHead,
      @NonNull TextView tvRechargeMoney, @NonNull TextView tvStateName) {
    this.rootView = rootView;
    this.bannerImgView = bannerImgView;
    this.ivStateLogo = ivStateLogo;
    this.llOrderTime = llOrderTime;
    this.titleBar = titleBar;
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
  public static ActivityActiveRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand instead of inflating with attach makes the returned view the layout
    // root and not the parent; a given parent still sets its layout params.
    View root = inflater.inflate(R.layout.activity_active_recharge_success, parent, false);
    // attachToParent true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveRechargeSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup leaves the block before the return, so construction is skipped and the error
    // path runs.
    missingId: {
      id = R.id.bannerImgView;
      ImageView bannerImgView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImgView == null) {
        break missingId;
      }

      // bannerImgView above keeps its camelCase id, while the ids from here on are snake_case;
      // order of checking is still top to bottom.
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

      // Reached only when all ten lookups returned views.
      return new ActivityActiveRechargeSuccessBinding((RelativeLayout) rootView, bannerImgView,
          ivStateLogo, llOrderTime, titleBar, tvHandlingFee, tvHandlingFeeHead, tvRechargeAmount,
          tvRechargeAmountHead, tvRechargeMoney, tvStateName);
    }
    // The name has package:type/entry form; a missing tv_state_name gives a message ending in
    // id/tv_state_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
