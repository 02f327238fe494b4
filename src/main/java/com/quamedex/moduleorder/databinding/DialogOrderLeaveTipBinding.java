/*
 * Binds the six child views of the dialog_order_leave_tip layout, which has a ConstraintLayout
 * root, to typed fields. Unlike the other bindings here, it also offers a one-argument inflate
 * that inflates with no parent and does not attach. Both inflate paths end in bind, which looks up
 * each child by id and throws a NullPointerException naming the first one missing.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class DialogOrderLeaveTipBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout must have that type at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RobotoRegularFontTextView tipContent;

  /**
   * This is a bold-font text view while tipContent is a regular one, and each lookup requires its
   * element to be of the declared type.
   */
  @NonNull
  public final RobotoBoldFontTextView tipTitle;

  @NonNull
  public final BLTextView tvOrderVoucher;

  @NonNull
  public final BLTextView tvPlaceOrder;

  @NonNull
  public final BLTextView tvReluctantlyLeave;

  private DialogOrderLeaveTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RobotoRegularFontTextView tipContent,
      @NonNull RobotoBoldFontTextView tipTitle, @NonNull BLTextView tvOrderVoucher,
      @NonNull BLTextView tvPlaceOrder, @NonNull BLTextView tvReluctantlyLeave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
    this.tvOrderVoucher = tvOrderVoucher;
    this.tvPlaceOrder = tvPlaceOrder;
    this.tvReluctantlyLeave = tvReluctantlyLeave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with no parent, so the root element's layout params from the file are not
   * applied, and nothing is attached.
   */
  @NonNull
  public static DialogOrderLeaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderLeaveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root itself; with the null parent from the one-argument
    // overload, attachToParent is false, so addView is never reached.
    View root = inflater.inflate(R.layout.dialog_order_leave_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderLeaveTipBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if tv_place_order is absent, the first four lookups pass and id is left as
      // R.id.tv_place_order.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tip_content;
      RobotoRegularFontTextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_title;
      RobotoBoldFontTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_voucher;
      BLTextView tvOrderVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoucher == null) {
        break missingId;
      }

      id = R.id.tv_place_order;
      BLTextView tvPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tv_reluctantly_leave;
      BLTextView tvReluctantlyLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvReluctantlyLeave == null) {
        break missingId;
      }

      // Reached only when all six views have been found.
      return new DialogOrderLeaveTipBinding((ConstraintLayout) rootView, ivClose, tipContent,
          tipTitle, tvOrderVoucher, tvPlaceOrder, tvReluctantlyLeave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
