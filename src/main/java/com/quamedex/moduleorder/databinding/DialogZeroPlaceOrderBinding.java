/*
 * Holds typed references to the views of the dialog_zero_place_order layout, whose root is a
 * BLConstraintLayout. inflate creates the tree and calls bind, which checks each required id in a
 * fixed order. bind then either builds the binding from all the found views or throws, naming the
 * first missing id. Unlike the other fields, rootLayout is not found by id: it is the root view
 * itself, so rootLayout and getRoot() return the same object.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogZeroPlaceOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also stored in rootLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not a separate child view: bind fills it by casting the root, so it is always identical to
   * rootView.
   */
  @NonNull
  public final BLConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomActionLayout;

  /**
   * Bound from id order_bg.
   */
  @NonNull
  public final ImageView orderBgImage;

  @NonNull
  public final RobotoRegularFontTextView orderDepositText;

  @NonNull
  public final LinearLayout orderLayout;

  /**
   * Bound from id order_payamount, spelled without an underscore between pay and amount.
   */
  @NonNull
  public final RobotoRegularFontTextView orderPayAmountText;

  /**
   * Bound from id rl_order_pledge; the three rental layouts below come from rl_order_rental,
   * rl_order_rental_discount and rl_order_rental_hour.
   */
  @NonNull
  public final RelativeLayout pledgeLayout;

  @NonNull
  public final RelativeLayout rentalLayout;

  @NonNull
  public final RelativeLayout rentalDiscountLayout;

  @NonNull
  public final RelativeLayout rentalHourLayout;

  @NonNull
  public final RelativeLayout totalPriceLayout;

  @NonNull
  public final RobotoBoldFontTextView titleOrderText;

  /**
   * Bound from id tvGet.
   */
  @NonNull
  public final BLTextView getButton;

  /**
   * Bound from id tv_order_rental; the discount and hour texts below come from the ids with the
   * matching suffixes.
   */
  @NonNull
  public final RobotoRegularFontTextView orderRentalText;

  @NonNull
  public final RobotoRegularFontTextView orderRentalDiscountText;

  @NonNull
  public final RobotoRegularFontTextView orderRentalHourText;

  /**
   * Takes the root twice, as rootView and rootLayout; bind passes the same view in both places.
   */
  private DialogZeroPlaceOrderBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull BLConstraintLayout rootLayout,
      @NonNull LinearLayout bottomActionLayout, @NonNull ImageView orderBgImage,
      @NonNull RobotoRegularFontTextView orderDepositText, @NonNull LinearLayout orderLayout,
      @NonNull RobotoRegularFontTextView orderPayAmountText, @NonNull RelativeLayout pledgeLayout,
      @NonNull RelativeLayout rentalLayout, @NonNull RelativeLayout rentalDiscountLayout,
      @NonNull RelativeLayout rentalHourLayout, @NonNull RelativeLayout totalPriceLayout,
      @NonNull RobotoBoldFontTextView titleOrderText, @NonNull BLTextView getButton,
      @NonNull RobotoRegularFontTextView orderRentalText,
      @NonNull RobotoRegularFontTextView orderRentalDiscountText,
      @NonNull RobotoRegularFontTextView orderRentalHourText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.orderBgImage = orderBgImage;
    this.orderDepositText = orderDepositText;
    this.orderLayout = orderLayout;
    this.orderPayAmountText = orderPayAmountText;
    this.pledgeLayout = pledgeLayout;
    this.rentalLayout = rentalLayout;
    this.rentalDiscountLayout = rentalDiscountLayout;
    this.rentalHourLayout = rentalHourLayout;
    this.totalPriceLayout = totalPriceLayout;
    this.titleOrderText = titleOrderText;
    this.getButton = getButton;
    this.orderRentalText = orderRentalText;
    this.orderRentalDiscountText = orderRentalDiscountText;
    this.orderRentalHourText = orderRentalHourText;
  }

  /**
   * Narrows the ViewBinding return type to BLConstraintLayout.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the view when
   * attachToParent is true. That case needs a non-null parent, since addView is called on it. bind
   * then runs on the new root and throws if a required id is missing.
   */
  @NonNull
  public static DialogZeroPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zero_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labeled block with id still set, skipping the return and
   * reaching the throw. Since lookups run in order starting with close, a missing close view is
   * reported before any later id.
   */
  @NonNull
  public static DialogZeroPlaceOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast here, right after the close lookup. A root of another class throws
      // ClassCastException before any later id is checked, but a missing close view is still
      // reported first.
      BLConstraintLayout rootLayout = (BLConstraintLayout) rootView;

      id = R.id.ll_bottom_action;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.order_bg;
      ImageView orderBgImage = ViewBindings.findChildViewById(rootView, id);
      if (orderBgImage == null) {
        break missingId;
      }

      id = R.id.order_deposit;
      RobotoRegularFontTextView orderDepositText = ViewBindings.findChildViewById(rootView, id);
      if (orderDepositText == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_payamount;
      RobotoRegularFontTextView orderPayAmountText = ViewBindings.findChildViewById(rootView, id);
      if (orderPayAmountText == null) {
        break missingId;
      }

      id = R.id.rl_order_pledge;
      RelativeLayout pledgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pledgeLayout == null) {
        break missingId;
      }

      id = R.id.rl_order_rental;
      RelativeLayout rentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalLayout == null) {
        break missingId;
      }

      id = R.id.rl_order_rental_discount;
      RelativeLayout rentalDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalDiscountLayout == null) {
        break missingId;
      }

      id = R.id.rl_order_rental_hour;
      RelativeLayout rentalHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalHourLayout == null) {
        break missingId;
      }

      id = R.id.rl_total_price;
      RelativeLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.title_order;
      RobotoBoldFontTextView titleOrderText = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderText == null) {
        break missingId;
      }

      id = R.id.tvGet;
      BLTextView getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.tv_order_rental;
      RobotoRegularFontTextView orderRentalText = ViewBindings.findChildViewById(rootView, id);
      if (orderRentalText == null) {
        break missingId;
      }

      id = R.id.tv_order_rental_discount;
      RobotoRegularFontTextView orderRentalDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (orderRentalDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_order_rental_hour;
      RobotoRegularFontTextView orderRentalHourText = ViewBindings.findChildViewById(rootView, id);
      if (orderRentalHourText == null) {
        break missingId;
      }

      // The root is cast again for the constructor; by this point the earlier cast has already
      // shown it is a BLConstraintLayout.
      return new DialogZeroPlaceOrderBinding((BLConstraintLayout) rootView, closeButton, rootLayout,
          bottomActionLayout, orderBgImage, orderDepositText, orderLayout, orderPayAmountText,
          pledgeLayout, rentalLayout, rentalDiscountLayout, rentalHourLayout, totalPriceLayout,
          titleOrderText, getButton, orderRentalText, orderRentalDiscountText, orderRentalHourText);
    }
    // Builds the message from the full resource name of the failed id, in package:type/entry form,
    // for example ending in id/order_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
