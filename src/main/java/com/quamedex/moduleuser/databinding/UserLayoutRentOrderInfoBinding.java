/*
 * Holds typed references to the views of one layout so callers can fill them without repeated
 * lookups. The static bind method looks up each of 32 child views by resource ID under a given
 * root and stops at the first one that is absent. Otherwise it passes all of them, plus the root
 * cast to its constraint-layout type, to the private constructor. Callers must pass a view
 * inflated from the matching layout, since the cast and every lookup depend on it. getRoot then
 * hands back that same root, and every reference stays fixed once bind returns.
 */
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
 * Many fields are named differently from the view IDs they are bound to, so when editing the
 * layout, search for the ID used in bind rather than the field name.
 */
public final class UserLayoutRentOrderInfoBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootLayout;

  @NonNull
  public final RobotoRegularFontTextView beginTime;

  /**
   * Bound to the view with ID couponAmountView.
   */
  @NonNull
  public final RobotoRegularFontTextView couponMoney;

  /**
   * Bound to the view with ID deductDeposit, while tvDeductDeposit below is a separate view.
   */
  @NonNull
  public final RobotoRegularFontTextView depositRefund;

  /**
   * Bound to the view with ID deposit.
   */
  @NonNull
  public final RobotoRegularFontTextView depositMoney;

  /**
   * Bound to the view with ID discountAmountView.
   */
  @NonNull
  public final RobotoRegularFontTextView portfolioPrice;

  @NonNull
  public final RobotoRegularFontTextView endTime;

  /**
   * Bound to the view with ID gameDesc, and it is the only medium-weight text view here.
   */
  @NonNull
  public final RobotoMediumFontTextView accountTitle;

  /**
   * Unlike zoneIcon, this is a ShapeableImageView, so the layout must declare that exact class or
   * bind fails on the cast.
   */
  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final RobotoRegularFontTextView gameName;

  /**
   * Bound to the view with ID hostingEndTimeView.
   */
  @NonNull
  public final RobotoRegularFontTextView cycleEndTime;

  /**
   * Bound to the view with ID incomeAmountView.
   */
  @NonNull
  public final RobotoRegularFontTextView sellerIncome;

  /**
   * Bound to the view with ID loginIcon, a plain ImageView.
   */
  @NonNull
  public final ImageView zoneIcon;

  /**
   * Bound to the view with ID loginName.
   */
  @NonNull
  public final RobotoRegularFontTextView zoneName;

  /**
   * Bound to the view with ID orderNum.
   */
  @NonNull
  public final RobotoRegularFontTextView orderNumber;

  /**
   * Bound to the view with ID orderPeriodNumsView.
   */
  @NonNull
  public final RobotoRegularFontTextView cycleSettleNum;

  /**
   * Bound to the view with ID payMoney, while tvPayMoney is a separate view.
   */
  @NonNull
  public final RobotoRegularFontTextView paidMoney;

  /**
   * Bound to the view with ID rentDuration.
   */
  @NonNull
  public final RobotoRegularFontTextView hours;

  /**
   * Bound to the view with ID rentMoney, while tvRentMoney is a separate view.
   */
  @NonNull
  public final RobotoRegularFontTextView paidMoneyOnly;

  /**
   * Bound to the view with ID returnRentMoney.
   */
  @NonNull
  public final RobotoRegularFontTextView refundRentMoney;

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

  /**
   * Bound to the view with ID tvHostingTitle.
   */
  @NonNull
  public final RobotoRegularFontTextView endTimeLabel;

  /**
   * Bound to the view with ID tvIncomeTitle, and it is the only bold text view here.
   */
  @NonNull
  public final RobotoBoldFontTextView sellerIncomeLabel;

  /**
   * Bound to the view with ID tvOrderPeriodTitle.
   */
  @NonNull
  public final RobotoRegularFontTextView cycleSettleLabel;

  @NonNull
  public final RobotoRegularFontTextView tvPayMoney;

  @NonNull
  public final RobotoRegularFontTextView tvRentDuration;

  @NonNull
  public final RobotoRegularFontTextView tvRentMoney;

  @NonNull
  public final RobotoRegularFontTextView tvReturnRentMoney;

  /**
   * Only bind calls this, and it stores each view as given. Adding a view means extending the
   * field list, this parameter list and the call in bind together, all in the same order.
   */
  private UserLayoutRentOrderInfoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull RobotoRegularFontTextView beginTime,
      @NonNull RobotoRegularFontTextView couponMoney,
      @NonNull RobotoRegularFontTextView depositRefund, @NonNull RobotoRegularFontTextView depositMoney,
      @NonNull RobotoRegularFontTextView portfolioPrice,
      @NonNull RobotoRegularFontTextView endTime, @NonNull RobotoMediumFontTextView accountTitle,
      @NonNull ShapeableImageView gameIcon, @NonNull RobotoRegularFontTextView gameName,
      @NonNull RobotoRegularFontTextView cycleEndTime,
      @NonNull RobotoRegularFontTextView sellerIncome, @NonNull ImageView zoneIcon,
      @NonNull RobotoRegularFontTextView zoneName, @NonNull RobotoRegularFontTextView orderNumber,
      @NonNull RobotoRegularFontTextView cycleSettleNum,
      @NonNull RobotoRegularFontTextView paidMoney, @NonNull RobotoRegularFontTextView hours,
      @NonNull RobotoRegularFontTextView paidMoneyOnly,
      @NonNull RobotoRegularFontTextView refundRentMoney,
      @NonNull RobotoRegularFontTextView tvBeginTime,
      @NonNull RobotoRegularFontTextView tvCouponTitle,
      @NonNull RobotoRegularFontTextView tvDeductDeposit,
      @NonNull RobotoRegularFontTextView tvDeposit,
      @NonNull RobotoRegularFontTextView tvDiscountTitle,
      @NonNull RobotoRegularFontTextView tvEndTime,
      @NonNull RobotoRegularFontTextView endTimeLabel,
      @NonNull RobotoBoldFontTextView sellerIncomeLabel,
      @NonNull RobotoRegularFontTextView cycleSettleLabel,
      @NonNull RobotoRegularFontTextView tvPayMoney,
      @NonNull RobotoRegularFontTextView tvRentDuration,
      @NonNull RobotoRegularFontTextView tvRentMoney,
      @NonNull RobotoRegularFontTextView tvReturnRentMoney) {
    this.rootLayout = rootView;
    this.beginTime = beginTime;
    this.couponMoney = couponMoney;
    this.depositRefund = depositRefund;
    this.depositMoney = depositMoney;
    this.portfolioPrice = portfolioPrice;
    this.endTime = endTime;
    this.accountTitle = accountTitle;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.cycleEndTime = cycleEndTime;
    this.sellerIncome = sellerIncome;
    this.zoneIcon = zoneIcon;
    this.zoneName = zoneName;
    this.orderNumber = orderNumber;
    this.cycleSettleNum = cycleSettleNum;
    this.paidMoney = paidMoney;
    this.hours = hours;
    this.paidMoneyOnly = paidMoneyOnly;
    this.refundRentMoney = refundRentMoney;
    this.tvBeginTime = tvBeginTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDeductDeposit = tvDeductDeposit;
    this.tvDeposit = tvDeposit;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvEndTime = tvEndTime;
    this.endTimeLabel = endTimeLabel;
    this.sellerIncomeLabel = sellerIncomeLabel;
    this.cycleSettleLabel = cycleSettleLabel;
    this.tvPayMoney = tvPayMoney;
    this.tvRentDuration = tvRentDuration;
    this.tvRentMoney = tvRentMoney;
    this.tvReturnRentMoney = tvReturnRentMoney;
  }

  /**
   * Returns the specific constraint-layout subtype instead of View, so callers can use its own API
   * without casting.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The root must be a BLConstraintLayout. Otherwise the cast at the end throws
   * ClassCastException, even after every child lookup has succeeded.
   */
  @NonNull
  public static UserLayoutRentOrderInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before searching. The first null result breaks out of this block, skips
    // construction and leaves any later IDs unsearched. For example, if orderNum is absent, id
    // ends as R.id.orderNum and the error names it.
    missingId: {
      id = R.id.beginTime;
      // The view type is taken from the variable being assigned. A view of some other class under
      // this ID fails with ClassCastException here instead of returning null.
      RobotoRegularFontTextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.couponAmountView;
      RobotoRegularFontTextView couponMoney = ViewBindings.findChildViewById(rootView, id);
      if (couponMoney == null) {
        break missingId;
      }

      id = R.id.deductDeposit;
      RobotoRegularFontTextView depositRefund = ViewBindings.findChildViewById(rootView, id);
      if (depositRefund == null) {
        break missingId;
      }

      id = R.id.deposit;
      RobotoRegularFontTextView depositMoney = ViewBindings.findChildViewById(rootView, id);
      if (depositMoney == null) {
        break missingId;
      }

      id = R.id.discountAmountView;
      RobotoRegularFontTextView portfolioPrice = ViewBindings.findChildViewById(rootView, id);
      if (portfolioPrice == null) {
        break missingId;
      }

      id = R.id.endTime;
      RobotoRegularFontTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.gameDesc;
      RobotoMediumFontTextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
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
      RobotoRegularFontTextView cycleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cycleEndTime == null) {
        break missingId;
      }

      id = R.id.incomeAmountView;
      RobotoRegularFontTextView sellerIncome = ViewBindings.findChildViewById(rootView, id);
      if (sellerIncome == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView zoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneIcon == null) {
        break missingId;
      }

      id = R.id.loginName;
      RobotoRegularFontTextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      id = R.id.orderNum;
      RobotoRegularFontTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderPeriodNumsView;
      RobotoRegularFontTextView cycleSettleNum = ViewBindings.findChildViewById(rootView, id);
      if (cycleSettleNum == null) {
        break missingId;
      }

      id = R.id.payMoney;
      RobotoRegularFontTextView paidMoney = ViewBindings.findChildViewById(rootView, id);
      if (paidMoney == null) {
        break missingId;
      }

      id = R.id.rentDuration;
      RobotoRegularFontTextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.rentMoney;
      RobotoRegularFontTextView paidMoneyOnly = ViewBindings.findChildViewById(rootView, id);
      if (paidMoneyOnly == null) {
        break missingId;
      }

      id = R.id.returnRentMoney;
      RobotoRegularFontTextView refundRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (refundRentMoney == null) {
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
      RobotoRegularFontTextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvIncomeTitle;
      RobotoBoldFontTextView sellerIncomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sellerIncomeLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderPeriodTitle;
      RobotoRegularFontTextView cycleSettleLabel = ViewBindings.findChildViewById(rootView, id);
      if (cycleSettleLabel == null) {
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

      // Reached only when all 32 lookups succeeded. Most arguments share one type, so a swapped
      // pair would still compile but bind views to the wrong fields; keep this order identical to
      // the constructor's.
      return new UserLayoutRentOrderInfoBinding((BLConstraintLayout) rootView, beginTime,
          couponMoney, depositRefund, depositMoney, portfolioPrice, endTime, accountTitle, gameIcon,
          gameName, cycleEndTime, sellerIncome, zoneIcon, zoneName, orderNumber,
          cycleSettleNum, paidMoney, hours, paidMoneyOnly, refundRentMoney, tvBeginTime,
          tvCouponTitle, tvDeductDeposit, tvDeposit, tvDiscountTitle, tvEndTime, endTimeLabel,
          sellerIncomeLabel, cycleSettleLabel, tvPayMoney, tvRentDuration, tvRentMoney,
          tvReturnRentMoney);
    }
    // Turns the numeric ID into its full resource name, such as a package prefix followed by
    // ":id/orderNum", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this unchecked exception, so it reaches the caller of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
