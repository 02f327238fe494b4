/*
 * Maps the dialog_quick_recharge2 layout to a holder with a recharge button, a close icon, a
 * RecyclerView and an amount TextView. inflate delegates to bind, which finds the four children in
 * a fixed order and throws NullPointerException on the first absent one. On success, the
 * FrameLayout root and the children are stored in final fields, and the root is reached through
 * getRoot.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLTextView;

public final class DialogQuickRecharge2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRechargeWays;

  @NonNull
  public final TextView tvRechargeAmount;

  private DialogQuickRecharge2Binding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRechargeWays, @NonNull TextView tvRechargeAmount) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivClose = ivClose;
    this.rvRechargeWays = rvRechargeWays;
    this.tvRechargeAmount = tvRechargeAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickRecharge2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below, not by the inflater. When it is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_quick_recharge2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickRecharge2Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Uses the same ids btn_recharge, iv_close, rv_recharge_ways and tv_recharge_amount as the
      // dialog_quick_recharge binding. That binding additionally requires containerLayout and
      // tv_insuffecient_amount.
      id = R.id.btn_recharge;
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_recharge_ways;
      RecyclerView rvRechargeWays = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeWays == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and all four lookups have succeeded by this point.
      return new DialogQuickRecharge2Binding((FrameLayout) rootView, btnRecharge, ivClose,
          rvRechargeWays, tvRechargeAmount);
    }
    // id holds the first lookup that failed. For example, a layout with no tv_recharge_amount
    // gives a message ending in :id/tv_recharge_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
