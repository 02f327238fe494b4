/*
 * Holds typed references to the views of the activity_rent_place_order layout, whose root is a
 * ConstraintLayout. The inflate overloads turn the layout resource into a view tree and pass its
 * root to bind. bind looks up twenty-seven required views by id in a fixed order and stops at the
 * first one that is absent. Only when every lookup succeeds is the private constructor called, so
 * a built binding never holds a null view. A missing view instead raises a NullPointerException
 * naming its resource id, so a mismatch with the layout shows up at bind time rather than at first
 * use.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Immutable once built: all twenty-eight fields are final and set once by the private constructor,
 * which only bind calls.
 */
public final class ActivityRentPlaceOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, already cast
   * to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id content_view, so this field's name does not match the layout id it comes from.
   */
  @NonNull
  public final BLLinearLayout contentLayout;

  /**
   * ivMinus and ivPlus are plain ImageViews, and this class attaches no listeners to them or to
   * any other view; behaviour is added by whoever holds the binding.
   */
  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llCouponChoose;

  /**
   * Typed BLConstraintLayout despite its ll prefix, and looked up under the id llRentInfoLayout;
   * bind's assignment enforces that type.
   */
  @NonNull
  public final BLConstraintLayout llRentInfoLayout;

  @NonNull
  public final ShapeableImageView orderRentLogo;

  @NonNull
  public final RobotoMediumFontTextView orderRentTitle;

  @NonNull
  public final TextView orderRentWay;

  @NonNull
  public final RelativeLayout rlOrderDeposit;

  @NonNull
  public final RelativeLayout rlOrderMoney;

  @NonNull
  public final RelativeLayout rlRentDiscount;

  @NonNull
  public final RelativeLayout rlRentMoney;

  @NonNull
  public final RelativeLayout rlTimeChoose;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Bound with no adapter or layout manager set here; a RecyclerView shows no items until both are
   * supplied by the code using the binding.
   */
  @NonNull
  public final RecyclerView rvCompositPrice;

  @NonNull
  public final RobotoRegularFontTextView tagLabel;

  /**
   * TitleBar is a custom view class; bind only checks that a view with id titleBar exists and has
   * this type.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvDiscount;

  @NonNull
  public final RobotoRegularFontTextView tvOrderDeposit;

  @NonNull
  public final RobotoRegularFontTextView tvOrderDescription;

  @NonNull
  public final RobotoRegularFontTextView tvOrderHours;

  /**
   * A separate view under its own id tv_order_hours2, not another reference to tvOrderHours.
   */
  @NonNull
  public final RobotoRegularFontTextView tvOrderHours2;

  @NonNull
  public final RobotoRegularFontTextView tvOrderMoney;

  @NonNull
  public final RobotoRegularFontTextView tvRentDiscount;

  @NonNull
  public final RobotoRegularFontTextView tvRentMoney;

  /**
   * The only BLTextView here, looked up under the camel-case id tvSubmit, unlike most ids in this
   * layout.
   */
  @NonNull
  public final BLTextView tvSubmit;

  /**
   * Receives views that bind has already found and null-checked. Runs of parameters share a type
   * (six RelativeLayouts, eight RobotoRegularFontTextViews), so the call in bind must keep this
   * exact order; a swap would still compile and would attach the wrong views.
   */
  private ActivityRentPlaceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull LinearLayout llBottomAction, @NonNull LinearLayout llCouponChoose,
      @NonNull BLConstraintLayout llRentInfoLayout, @NonNull ShapeableImageView orderRentLogo,
      @NonNull RobotoMediumFontTextView orderRentTitle, @NonNull TextView orderRentWay,
      @NonNull RelativeLayout rlOrderDeposit, @NonNull RelativeLayout rlOrderMoney,
      @NonNull RelativeLayout rlRentDiscount, @NonNull RelativeLayout rlRentMoney,
      @NonNull RelativeLayout rlTimeChoose, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvCompositPrice, @NonNull RobotoRegularFontTextView tagLabel,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvDiscount,
      @NonNull RobotoRegularFontTextView tvOrderDeposit,
      @NonNull RobotoRegularFontTextView tvOrderDescription,
      @NonNull RobotoRegularFontTextView tvOrderHours,
      @NonNull RobotoRegularFontTextView tvOrderHours2,
      @NonNull RobotoRegularFontTextView tvOrderMoney,
      @NonNull RobotoRegularFontTextView tvRentDiscount,
      @NonNull RobotoRegularFontTextView tvRentMoney, @NonNull BLTextView tvSubmit) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llBottomAction = llBottomAction;
    this.llCouponChoose = llCouponChoose;
    this.llRentInfoLayout = llRentInfoLayout;
    this.orderRentLogo = orderRentLogo;
    this.orderRentTitle = orderRentTitle;
    this.orderRentWay = orderRentWay;
    this.rlOrderDeposit = rlOrderDeposit;
    this.rlOrderMoney = rlOrderMoney;
    this.rlRentDiscount = rlRentDiscount;
    this.rlRentMoney = rlRentMoney;
    this.rlTimeChoose = rlTimeChoose;
    this.rlToolbar = rlToolbar;
    this.rvCompositPrice = rvCompositPrice;
    this.tagLabel = tagLabel;
    this.titleBar = titleBar;
    this.tvDiscount = tvDiscount;
    this.tvOrderDeposit = tvOrderDeposit;
    this.tvOrderDescription = tvOrderDescription;
    this.tvOrderHours = tvOrderHours;
    this.tvOrderHours2 = tvOrderHours2;
    this.tvOrderMoney = tvOrderMoney;
    this.tvRentDiscount = tvRentDiscount;
    this.tvRentMoney = tvRentMoney;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the root exactly as bind received it, already typed, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent LayoutInflater builds no
   * LayoutParams from the root element's XML, so the root has none until something adds it to a
   * parent.
   */
  @NonNull
  public static ActivityRentPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that it returns the layout's own root, which bind needs,
    // and not parent; parent is still used to build the root's LayoutParams from the XML.
    View root = inflater.inflate(R.layout.activity_rent_place_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent here ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Reports only the first missing view in lookup order; views after it are never searched.
   */
  @NonNull
  public static ActivityRentPlaceOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below, leaving id at the value of the failed lookup.
    missingId: {
      id = R.id.content_view;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id fails here with ClassCastException rather than with the missing-view message; the same
      // holds for every lookup below.
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // Example: if content_view and iv_minus are found but iv_plus is absent, the block is left
      // with id equal to R.id.iv_plus, and the remaining twenty-four ids are never looked up.
      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.ll_coupon_choose;
      LinearLayout llCouponChoose = ViewBindings.findChildViewById(rootView, id);
      if (llCouponChoose == null) {
        break missingId;
      }

      id = R.id.llRentInfoLayout;
      BLConstraintLayout llRentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRentInfoLayout == null) {
        break missingId;
      }

      id = R.id.order_rent_logo;
      ShapeableImageView orderRentLogo = ViewBindings.findChildViewById(rootView, id);
      if (orderRentLogo == null) {
        break missingId;
      }

      id = R.id.order_rent_title;
      RobotoMediumFontTextView orderRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRentTitle == null) {
        break missingId;
      }

      id = R.id.order_rent_way;
      TextView orderRentWay = ViewBindings.findChildViewById(rootView, id);
      if (orderRentWay == null) {
        break missingId;
      }

      id = R.id.rl_order_deposit;
      RelativeLayout rlOrderDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderDeposit == null) {
        break missingId;
      }

      id = R.id.rl_order_money;
      RelativeLayout rlOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderMoney == null) {
        break missingId;
      }

      id = R.id.rl_rent_discount;
      RelativeLayout rlRentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlRentDiscount == null) {
        break missingId;
      }

      id = R.id.rl_rent_money;
      RelativeLayout rlRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlRentMoney == null) {
        break missingId;
      }

      id = R.id.rl_time_choose;
      RelativeLayout rlTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeChoose == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rv_composit_price;
      RecyclerView rvCompositPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvCompositPrice == null) {
        break missingId;
      }

      id = R.id.tagLabel;
      RobotoRegularFontTextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      RobotoRegularFontTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_deposit;
      RobotoRegularFontTextView tvOrderDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeposit == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      RobotoRegularFontTextView tvOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_hours;
      RobotoRegularFontTextView tvOrderHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHours == null) {
        break missingId;
      }

      id = R.id.tv_order_hours2;
      RobotoRegularFontTextView tvOrderHours2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHours2 == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      RobotoRegularFontTextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_rent_discount;
      RobotoRegularFontTextView tvRentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      RobotoRegularFontTextView tvRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRentMoney == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; bind does not check this, so a
      // root of another class fails with ClassCastException after all lookups pass.
      return new ActivityRentPlaceOrderBinding((ConstraintLayout) rootView, contentLayout, ivMinus,
          ivPlus, llBottomAction, llCouponChoose, llRentInfoLayout, orderRentLogo, orderRentTitle,
          orderRentWay, rlOrderDeposit, rlOrderMoney, rlRentDiscount, rlRentMoney, rlTimeChoose,
          rlToolbar, rvCompositPrice, tagLabel, titleBar, tvDiscount, tvOrderDeposit,
          tvOrderDescription, tvOrderHours, tvOrderHours2, tvOrderMoney, tvRentDiscount,
          tvRentMoney, tvSubmit);
    }
    // getResourceName gives the full package:type/entry form of the id, so in the iv_plus case the
    // message ends in id/iv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled only by this NullPointerException; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
