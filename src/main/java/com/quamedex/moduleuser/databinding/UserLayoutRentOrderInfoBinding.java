package com.quamedex.moduleuser.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;

/**
 * Holds typed references to the root and every child view of the rent-order info layout. Instances
 * come only from bind(), so every field is non-null once built.
 */
public final class UserLayoutRentOrderInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns the concrete BLConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final BLConstraintLayout rootLayout;

  @NonNull
  public final RobotoRegularFontTextView beginTime;

  @NonNull
  public final RobotoRegularFontTextView couponAmountView;

  @NonNull
  public final RobotoRegularFontTextView deductDeposit;

  @NonNull
  public final RobotoRegularFontTextView deposit;

  @NonNull
  public final RobotoRegularFontTextView discountAmountView;

  @NonNull
  public final RobotoRegularFontTextView endTime;

  @NonNull
  public final RobotoMediumFontTextView gameDesc;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final RobotoRegularFontTextView gameName;

  @NonNull
  public final RobotoRegularFontTextView hostingEndTimeView;

  @NonNull
  public final RobotoRegularFontTextView incomeAmountView;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final RobotoRegularFontTextView loginName;

  @NonNull
  public final RobotoRegularFontTextView orderNum;

  @NonNull
  public final RobotoRegularFontTextView orderPeriodNumsView;

  @NonNull
  public final RobotoRegularFontTextView payMoney;

  @NonNull
  public final RobotoRegularFontTextView rentDuration;

  @NonNull
  public final RobotoRegularFontTextView rentMoney;

  @NonNull
  public final RobotoRegularFontTextView returnRentMoney;

  @NonNull
  public final RobotoRegularFontTextView tvBeginTime;

  @NonNull
  public final RobotoRegularFontTextView tvCouponTitle;

  @NonNull
  public final RobotoRegularFontTextView tvDeductDeposit;

  @NonNull
  public final RobotoRegularFontTextView tvDeposit;

  @NonNull
  public final RobotoRegularFontTextView tvDiscountTitle;

  @NonNull
  public final RobotoRegularFontTextView tvEndTime;

  @NonNull
  public final RobotoRegularFontTextView tvHostingTitle;

  @NonNull
  public final RobotoBoldFontTextView tvIncomeTitle;

  @NonNull
  public final RobotoRegularFontTextView tvOrderPeriodTitle;

  @NonNull
  public final RobotoRegularFontTextView tvPayMoney;

  @NonNull
  public final RobotoRegularFontTextView tvRentDuration;

  @NonNull
  public final RobotoRegularFontTextView tvRentMoney;

  @NonNull
  public final RobotoRegularFontTextView tvReturnRentMoney;

  /**
   * Private so that bind() is the only way in, and it never passes a null view. Many parameters
   * share the same type, so a swapped argument still compiles.
   */
  private UserLayoutRentOrderInfoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull RobotoRegularFontTextView beginTime,
      @NonNull RobotoRegularFontTextView couponAmountView,
      @NonNull RobotoRegularFontTextView deductDeposit, @NonNull RobotoRegularFontTextView deposit,
      @NonNull RobotoRegularFontTextView discountAmountView,
      @NonNull RobotoRegularFontTextView endTime, @NonNull RobotoMediumFontTextView gameDesc,
      @NonNull ShapeableImageView gameIcon, @NonNull RobotoRegularFontTextView gameName,
      @NonNull RobotoRegularFontTextView hostingEndTimeView,
      @NonNull RobotoRegularFontTextView incomeAmountView, @NonNull ImageView loginIcon,
      @NonNull RobotoRegularFontTextView loginName, @NonNull RobotoRegularFontTextView orderNum,
      @NonNull RobotoRegularFontTextView orderPeriodNumsView,
      @NonNull RobotoRegularFontTextView payMoney, @NonNull RobotoRegularFontTextView rentDuration,
      @NonNull RobotoRegularFontTextView rentMoney,
      @NonNull RobotoRegularFontTextView returnRentMoney,
      @NonNull RobotoRegularFontTextView tvBeginTime,
      @NonNull RobotoRegularFontTextView tvCouponTitle,
      @NonNull RobotoRegularFontTextView tvDeductDeposit,
      @NonNull RobotoRegularFontTextView tvDeposit,
      @NonNull RobotoRegularFontTextView tvDiscountTitle,
      @NonNull RobotoRegularFontTextView tvEndTime,
      @NonNull RobotoRegularFontTextView tvHostingTitle,
      @NonNull RobotoBoldFontTextView tvIncomeTitle,
      @NonNull RobotoRegularFontTextView tvOrderPeriodTitle,
      @NonNull RobotoRegularFontTextView tvPayMoney,
      @NonNull RobotoRegularFontTextView tvRentDuration,
      @NonNull RobotoRegularFontTextView tvRentMoney,
      @NonNull RobotoRegularFontTextView tvReturnRentMoney) {
    this.rootLayout = rootView;
    this.beginTime = beginTime;
    this.couponAmountView = couponAmountView;
    this.deductDeposit = deductDeposit;
    this.deposit = deposit;
    this.discountAmountView = discountAmountView;
    this.endTime = endTime;
    this.gameDesc = gameDesc;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.hostingEndTimeView = hostingEndTimeView;
    this.incomeAmountView = incomeAmountView;
    this.loginIcon = loginIcon;
    this.loginName = loginName;
    this.orderNum = orderNum;
    this.orderPeriodNumsView = orderPeriodNumsView;
    this.payMoney = payMoney;
    this.rentDuration = rentDuration;
    this.rentMoney = rentMoney;
    this.returnRentMoney = returnRentMoney;
    this.tvBeginTime = tvBeginTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDeductDeposit = tvDeductDeposit;
    this.tvDeposit = tvDeposit;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvEndTime = tvEndTime;
    this.tvHostingTitle = tvHostingTitle;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvOrderPeriodTitle = tvOrderPeriodTitle;
    this.tvPayMoney = tvPayMoney;
    this.tvRentDuration = tvRentDuration;
    this.tvRentMoney = tvRentMoney;
    this.tvReturnRentMoney = tvReturnRentMoney;
  }

  /**
   * Returns the same view that was passed to bind(), cast to BLConstraintLayout.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up each required child of rootView by id and fails on the first one not found. Lookups
   * run in a fixed order, so when several ids are absent only the first in that order is reported.
   */
  @NonNull
  public static UserLayoutRentOrderInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id of the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Only a complete set of views
    // reaches the return inside it.
    missingId: {
      // The id is stored before each lookup, so on a null result it already names the view that
      // was not found.
      id = R.id.beginTime;
      // The result is cast to the declared type on assignment. A view with this id but a different
      // class throws ClassCastException instead of returning null.
      RobotoRegularFontTextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.couponAmountView;
      RobotoRegularFontTextView couponAmountView = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountView == null) {
        break missingId;
      }

      id = R.id.deductDeposit;
      RobotoRegularFontTextView deductDeposit = ViewBindings.findChildViewById(rootView, id);
      if (deductDeposit == null) {
        break missingId;
      }

      id = R.id.deposit;
      RobotoRegularFontTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.discountAmountView;
      RobotoRegularFontTextView discountAmountView = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountView == null) {
        break missingId;
      }

      id = R.id.endTime;
      RobotoRegularFontTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.gameDesc;
      RobotoMediumFontTextView gameDesc = ViewBindings.findChildViewById(rootView, id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameName;
      RobotoRegularFontTextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.hostingEndTimeView;
      RobotoRegularFontTextView hostingEndTimeView = ViewBindings.findChildViewById(rootView, id);
      if (hostingEndTimeView == null) {
        break missingId;
      }

      id = R.id.incomeAmountView;
      RobotoRegularFontTextView incomeAmountView = ViewBindings.findChildViewById(rootView, id);
      if (incomeAmountView == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.loginName;
      RobotoRegularFontTextView loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.orderNum;
      RobotoRegularFontTextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.orderPeriodNumsView;
      RobotoRegularFontTextView orderPeriodNumsView = ViewBindings.findChildViewById(rootView, id);
      if (orderPeriodNumsView == null) {
        break missingId;
      }

      id = R.id.payMoney;
      RobotoRegularFontTextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.rentDuration;
      RobotoRegularFontTextView rentDuration = ViewBindings.findChildViewById(rootView, id);
      if (rentDuration == null) {
        break missingId;
      }

      id = R.id.rentMoney;
      RobotoRegularFontTextView rentMoney = ViewBindings.findChildViewById(rootView, id);
      if (rentMoney == null) {
        break missingId;
      }

      id = R.id.returnRentMoney;
      RobotoRegularFontTextView returnRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (returnRentMoney == null) {
        break missingId;
      }

      id = R.id.tvBeginTime;
      RobotoRegularFontTextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      RobotoRegularFontTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvDeductDeposit;
      RobotoRegularFontTextView tvDeductDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductDeposit == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      RobotoRegularFontTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      RobotoRegularFontTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      RobotoRegularFontTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvHostingTitle;
      RobotoRegularFontTextView tvHostingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHostingTitle == null) {
        break missingId;
      }

      id = R.id.tvIncomeTitle;
      RobotoBoldFontTextView tvIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderPeriodTitle;
      RobotoRegularFontTextView tvOrderPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      RobotoRegularFontTextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvRentDuration;
      RobotoRegularFontTextView tvRentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDuration == null) {
        break missingId;
      }

      id = R.id.tvRentMoney;
      RobotoRegularFontTextView tvRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRentMoney == null) {
        break missingId;
      }

      id = R.id.tvReturnRentMoney;
      RobotoRegularFontTextView tvReturnRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRentMoney == null) {
        break missingId;
      }

      // Arguments are passed by position and must follow the constructor's parameter order.
      // rootView itself is cast, not searched for, so bind() needs the layout root, and any other
      // view type throws ClassCastException here.
      return new UserLayoutRentOrderInfoBinding((BLConstraintLayout) rootView, beginTime,
          couponAmountView, deductDeposit, deposit, discountAmountView, endTime, gameDesc, gameIcon,
          gameName, hostingEndTimeView, incomeAmountView, loginIcon, loginName, orderNum,
          orderPeriodNumsView, payMoney, rentDuration, rentMoney, returnRentMoney, tvBeginTime,
          tvCouponTitle, tvDeductDeposit, tvDeposit, tvDiscountTitle, tvEndTime, tvHostingTitle,
          tvIncomeTitle, tvOrderPeriodTitle, tvPayMoney, tvRentDuration, tvRentMoney,
          tvReturnRentMoney);
    }
    // Turns the numeric id into its package:type/entry name, for example a name ending in
    // ":id/tvPayMoney", so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull contract of the fields that could not
    // be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
