package com.quamedex.moduleindonesiapay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;

/**
 * Binds pay_item_recharge_btn_indonesia (included by activity_pay_recharge): the recharge button
 * (id tv_recharge, which RechargeActivity.onClick answers), its background frame and the tap area
 * beside it.
 */
public final class PayItemRechargeBtnIndonesiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rechargeBg;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final View rechargeClick;

  private PayItemRechargeBtnIndonesiaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rechargeBg, @NonNull TextView rechargeButton, @NonNull View rechargeClick) {
    this.rootView = rootView;
    this.rechargeBg = rechargeBg;
    this.rechargeButton = rechargeButton;
    this.rechargeClick = rechargeClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemRechargeBtnIndonesiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recharge_bg;
      FrameLayout rechargeBg = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBg == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.recharge_click;
      View rechargeClick = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClick == null) {
        break missingId;
      }

      return new PayItemRechargeBtnIndonesiaBinding((LinearLayout) rootView, rechargeBg,
          rechargeButton, rechargeClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
