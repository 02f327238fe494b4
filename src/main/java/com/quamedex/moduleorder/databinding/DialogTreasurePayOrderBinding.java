/*
 * Holds typed references to the views of the dialog_treasure_pay_order layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id in a fixed order. If every lookup succeeds, bind passes all the views to
 * the private constructor; otherwise it throws, naming the first id it could not find. Callers
 * therefore get either a binding with every field set or an exception, and no partly filled
 * instance is ever created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogTreasurePayOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id content_view; bind expects a BLLinearLayout there, so a view of another class
   * under that id fails the cast in bind.
   */
  @NonNull
  public final BLLinearLayout contentView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final LinearLayout bottomActionLayout;

  /**
   * Bound from id rl_order_moeny, the exact spelling bind looks up.
   */
  @NonNull
  public final RelativeLayout orderMoneyLayout;

  @NonNull
  public final RelativeLayout rentMoneyLayout;

  @NonNull
  public final RelativeLayout timeChooseLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RobotoMediumFontTextView titleText;

  @NonNull
  public final RobotoRegularFontTextView orderDescriptionText;

  /**
   * Bound from id tv_order_hours even though the field is an editable BLEditText; bind casts
   * whatever view carries that id to this class.
   */
  @NonNull
  public final BLEditText orderHoursInput;

  @NonNull
  public final RobotoRegularFontTextView orderHours2Text;

  @NonNull
  public final RobotoRegularFontTextView orderMoneyText;

  @NonNull
  public final RobotoRegularFontTextView orderTipText;

  @NonNull
  public final RobotoRegularFontTextView rentMoneyText;

  /**
   * Bound from id tvSubmit, the last id bind checks.
   */
  @NonNull
  public final BLTextView submitButton;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view; the
   * constructor itself checks nothing.
   */
  private DialogTreasurePayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout contentView, @NonNull ImageView closeButton,
      @NonNull ImageView minusButton, @NonNull ImageView plusButton,
      @NonNull LinearLayout bottomActionLayout, @NonNull RelativeLayout orderMoneyLayout,
      @NonNull RelativeLayout rentMoneyLayout, @NonNull RelativeLayout timeChooseLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull RobotoMediumFontTextView titleText,
      @NonNull RobotoRegularFontTextView orderDescriptionText, @NonNull BLEditText orderHoursInput,
      @NonNull RobotoRegularFontTextView orderHours2Text,
      @NonNull RobotoRegularFontTextView orderMoneyText,
      @NonNull RobotoRegularFontTextView orderTipText,
      @NonNull RobotoRegularFontTextView rentMoneyText, @NonNull BLTextView submitButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.closeButton = closeButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.bottomActionLayout = bottomActionLayout;
    this.orderMoneyLayout = orderMoneyLayout;
    this.rentMoneyLayout = rentMoneyLayout;
    this.timeChooseLayout = timeChooseLayout;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.orderDescriptionText = orderDescriptionText;
    this.orderHoursInput = orderHoursInput;
    this.orderHours2Text = orderHours2Text;
    this.orderMoneyText = orderMoneyText;
    this.orderTipText = orderTipText;
    this.rentMoneyText = rentMoneyText;
    this.submitButton = submitButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent is used only to build layout params, then adds
   * the view itself when asked. A true attachToParent with a null parent fails at addView. In
   * every case bind runs on the new root, so a layout missing a required id throws here.
   */
  @NonNull
  public static DialogTreasurePayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_treasure_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every break leaves the labeled block missingId with id still holding the failed lookup and
   * skips the return, so the code after the block runs only on failure. Lookups run in a fixed
   * order: if both iv_minus and iv_plus are absent, the message names iv_minus.
   */
  @NonNull
  public static DialogTreasurePayOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.content_view;
      BLLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.rl_order_moeny;
      RelativeLayout orderMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyLayout == null) {
        break missingId;
      }

      id = R.id.rl_rent_money;
      RelativeLayout rentMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentMoneyLayout == null) {
        break missingId;
      }

      id = R.id.rl_time_choose;
      RelativeLayout timeChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeChooseLayout == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.title_one;
      RobotoMediumFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      RobotoRegularFontTextView orderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (orderDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_order_hours;
      BLEditText orderHoursInput = ViewBindings.findChildViewById(rootView, id);
      if (orderHoursInput == null) {
        break missingId;
      }

      id = R.id.tv_order_hours2;
      RobotoRegularFontTextView orderHours2Text = ViewBindings.findChildViewById(rootView, id);
      if (orderHours2Text == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      RobotoRegularFontTextView orderMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_order_tip;
      RobotoRegularFontTextView orderTipText = ViewBindings.findChildViewById(rootView, id);
      if (orderTipText == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      RobotoRegularFontTextView rentMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (rentMoneyText == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogTreasurePayOrderBinding((ConstraintLayout) rootView, contentView,
          closeButton, minusButton, plusButton, bottomActionLayout, orderMoneyLayout,
          rentMoneyLayout, timeChooseLayout, toolbarLayout, titleText, orderDescriptionText,
          orderHoursInput, orderHours2Text, orderMoneyText, orderTipText, rentMoneyText,
          submitButton);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing iv_close
    // yields a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
