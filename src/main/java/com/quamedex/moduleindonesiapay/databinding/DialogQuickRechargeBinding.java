/*
 * Binds the dialog_quick_recharge layout: a recharge button, a ConstraintLayout container, a close
 * icon, a RecyclerView and two TextViews. inflate inflates the layout and calls bind. bind checks
 * six children in order and throws on the first one missing, so callers get either a fully
 * populated binding or an exception. getRoot hands back the FrameLayout root that contains them
 * all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;
import com.noober.background.view.BLTextView;

public final class DialogQuickRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRechargeWays;

  /**
   * This field is bound from the id tv_insuffecient_amount. The field and id are spelled
   * differently, so searching for one name will not find the other.
   */
  @NonNull
  public final TextView tvInsufficientAmount;

  @NonNull
  public final TextView tvRechargeAmount;

  private DialogQuickRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvRechargeWays,
      @NonNull TextView tvInsufficientAmount, @NonNull TextView tvRechargeAmount) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.containerLayout = containerLayout;
    this.ivClose = ivClose;
    this.rvRechargeWays = rvRechargeWays;
    this.tvInsufficientAmount = tvInsufficientAmount;
    this.tvRechargeAmount = tvRechargeAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. addView below attaches when
    // requested and throws if parent is null then.
    View root = inflater.inflate(R.layout.dialog_quick_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickRechargeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // containerLayout is a descendant found by id and is separate from the FrameLayout returned
      // by getRoot.
      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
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

      id = R.id.tv_insuffecient_amount;
      TextView tvInsufficientAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. This line is reached only when all six lookups returned
      // views.
      return new DialogQuickRechargeBinding((FrameLayout) rootView, btnRecharge, containerLayout,
          ivClose, rvRechargeWays, tvInsufficientAmount, tvRechargeAmount);
    }
    // For example, a layout missing both containerLayout and iv_close reports containerLayout, the
    // earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
