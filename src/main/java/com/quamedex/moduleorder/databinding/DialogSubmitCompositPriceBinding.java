/*
 * Binds the views of the dialog_submit_composit_price layout to typed fields so callers reach them
 * without repeated lookups. Callers start with inflate, which builds the view tree and hands it to
 * bind, or call bind directly on a root that is already inflated. bind looks up each required
 * child under the root, stops at the first one it cannot find and throws with that child's
 * resource name, and otherwise passes all of them to the private constructor. The constructor also
 * fetches six further views by id on its own, and getRoot then returns the CoordinatorLayout at
 * the top of the layout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances exist only through bind, since the constructor is private; each field is set once and
 * never reassigned.
 */
public final class DialogSubmitCompositPriceBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and the five below it are not constructor parameters and are not checked in bind;
   * the constructor fills them with findViewById on the root, which yields null for an id not
   * found in the tree.
   */
  @NonNull
  public final android.widget.TextView tvCouponValue;

  @NonNull
  public final android.widget.TextView tvCouponDesc;

  @NonNull
  public final android.widget.TextView tvPortfolioTitle;

  @NonNull
  public final android.view.View viewPortfolioLine;

  @NonNull
  public final android.widget.TextView tvPortfolioHours;

  @NonNull
  public final android.widget.TextView tvBalanceTips;


  /**
   * Found under the id content_view; field names in this class do not always follow their ids, so
   * the lookups in bind are the reference for which id feeds which field.
   */
  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView compositPriceList;

  @NonNull
  public final LinearLayout couponChooseLayout;

  @NonNull
  public final RobotoRegularFontTextView discountText;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final RobotoRegularFontTextView orderDepositText;

  @NonNull
  public final RelativeLayout orderDepositLayout;

  @NonNull
  public final RobotoRegularFontTextView orderDescriptionText;

  @NonNull
  public final RobotoRegularFontTextView orderHoursText;

  @NonNull
  public final RobotoRegularFontTextView orderHours2Text;

  @NonNull
  public final RobotoRegularFontTextView orderMoneyText;

  @NonNull
  public final RelativeLayout orderMoneyLayout;

  @NonNull
  public final ImageView plusImage;

  @NonNull
  public final RobotoRegularFontTextView rentDiscountText;

  @NonNull
  public final RelativeLayout rentDiscountLayout;

  @NonNull
  public final RobotoRegularFontTextView rentMoneyText;

  @NonNull
  public final RelativeLayout rentMoneyLayout;

  @NonNull
  public final RobotoRegularFontTextView rentWayText;

  @NonNull
  public final ImageView minusImage;

  @NonNull
  public final BLTextView submitButton;

  @NonNull
  public final LinearLayout space26Layout;

  @NonNull
  public final RobotoRegularFontTextView tagLabel;

  @NonNull
  public final RelativeLayout timeChooseLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Takes every view that bind has already found, in this parameter order; the call at the end of
   * bind must list its arguments in exactly this order, because many parameters share a type and a
   * swap would still compile but put a view in the wrong field.
   */
  private DialogSubmitCompositPriceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull RecyclerView compositPriceList, @NonNull LinearLayout couponChooseLayout,
      @NonNull RobotoRegularFontTextView discountText, @NonNull LinearLayout bottomActionLayout,
      @NonNull RobotoRegularFontTextView orderDepositText,
      @NonNull RelativeLayout orderDepositLayout,
      @NonNull RobotoRegularFontTextView orderDescriptionText,
      @NonNull RobotoRegularFontTextView orderHoursText,
      @NonNull RobotoRegularFontTextView orderHours2Text,
      @NonNull RobotoRegularFontTextView orderMoneyText, @NonNull RelativeLayout orderMoneyLayout,
      @NonNull ImageView plusImage, @NonNull RobotoRegularFontTextView rentDiscountText,
      @NonNull RelativeLayout rentDiscountLayout, @NonNull RobotoRegularFontTextView rentMoneyText,
      @NonNull RelativeLayout rentMoneyLayout, @NonNull RobotoRegularFontTextView rentWayText,
      @NonNull ImageView minusImage, @NonNull BLTextView submitButton,
      @NonNull LinearLayout space26Layout,
      @NonNull RobotoRegularFontTextView tagLabel, @NonNull RelativeLayout timeChooseLayout,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
        this.tvCouponValue = rootView.findViewById(R.id.tvCouponValue);
        this.tvCouponDesc = rootView.findViewById(R.id.tvCouponDesc);
        this.tvPortfolioTitle = rootView.findViewById(R.id.tvPortfolioTitle);
        this.viewPortfolioLine = rootView.findViewById(R.id.viewPortfolioLine);
        this.tvPortfolioHours = rootView.findViewById(R.id.tvPortfolioHours);
        this.tvBalanceTips = rootView.findViewById(R.id.tvBalanceTips);
    // The remaining fields take the views that bind found and checked, one per constructor
    // parameter.
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.compositPriceList = compositPriceList;
    this.couponChooseLayout = couponChooseLayout;
    this.discountText = discountText;
    this.bottomActionLayout = bottomActionLayout;
    this.orderDepositText = orderDepositText;
    this.orderDepositLayout = orderDepositLayout;
    this.orderDescriptionText = orderDescriptionText;
    this.orderHoursText = orderHoursText;
    this.orderHours2Text = orderHours2Text;
    this.orderMoneyText = orderMoneyText;
    this.orderMoneyLayout = orderMoneyLayout;
    this.plusImage = plusImage;
    this.rentDiscountText = rentDiscountText;
    this.rentDiscountLayout = rentDiscountLayout;
    this.rentMoneyText = rentMoneyText;
    this.rentMoneyLayout = rentMoneyLayout;
    this.rentWayText = rentWayText;
    this.minusImage = minusImage;
    this.submitButton = submitButton;
    this.space26Layout = space26Layout;
    this.tagLabel = tagLabel;
    this.timeChooseLayout = timeChooseLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; parent is passed to the inflater only so the
   * root's layout parameters can be generated from it, and the inflater is never asked to attach.
   */
  @NonNull
  public static DialogSubmitCompositPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_composit_price, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root; lookup order decides which id is named when
   * several are absent, so with both iv_close and tv_rent_way missing the message names iv_close,
   * because it is checked earlier.
   */
  @NonNull
  public static DialogSubmitCompositPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id always holds the last id tried, so a break out of this labeled block leaves it pointing
    // at the missing view and the code after the block can name it.
    missingId: {
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // nothing matches, which is what ends the block early.
      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView minusImage = ViewBindings.findChildViewById(rootView, id);
      if (minusImage == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView plusImage = ViewBindings.findChildViewById(rootView, id);
      if (plusImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupon_choose;
      LinearLayout couponChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponChooseLayout == null) {
        break missingId;
      }

      id = R.id.ll_space26;
      LinearLayout space26Layout = ViewBindings.findChildViewById(rootView, id);
      if (space26Layout == null) {
        break missingId;
      }

      id = R.id.rl_order_deposit;
      RelativeLayout orderDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDepositLayout == null) {
        break missingId;
      }

      id = R.id.rl_order_moeny;
      RelativeLayout orderMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyLayout == null) {
        break missingId;
      }

      id = R.id.rl_rent_discount;
      RelativeLayout rentDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentDiscountLayout == null) {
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

      // bind only confirms that this list exists; it sets no adapter or layout manager, so whoever
      // uses the binding supplies both before any items can appear.
      id = R.id.rv_composit_price;
      RecyclerView compositPriceList = ViewBindings.findChildViewById(rootView, id);
      if (compositPriceList == null) {
        break missingId;
      }

      id = R.id.tagLabel;
      RobotoRegularFontTextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      RobotoRegularFontTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_order_deposit;
      RobotoRegularFontTextView orderDepositText = ViewBindings.findChildViewById(rootView, id);
      if (orderDepositText == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      RobotoRegularFontTextView orderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (orderDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_order_hours;
      RobotoRegularFontTextView orderHoursText = ViewBindings.findChildViewById(rootView, id);
      if (orderHoursText == null) {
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

      id = R.id.tv_rent_discount;
      RobotoRegularFontTextView rentDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (rentDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      RobotoRegularFontTextView rentMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (rentMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_rent_way;
      RobotoRegularFontTextView rentWayText = ViewBindings.findChildViewById(rootView, id);
      if (rentWayText == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to CoordinatorLayout here, so a
      // root of any other type throws ClassCastException, and only after all required children
      // were found.
      return new DialogSubmitCompositPriceBinding((CoordinatorLayout) rootView, contentLayout,
          closeImage, compositPriceList, couponChooseLayout, discountText, bottomActionLayout,
          orderDepositText, orderDepositLayout, orderDescriptionText, orderHoursText,
          orderHours2Text, orderMoneyText, orderMoneyLayout, plusImage, rentDiscountText,
          rentDiscountLayout, rentMoneyText, rentMoneyLayout, rentWayText, minusImage, submitButton,
          space26Layout, tagLabel, timeChooseLayout, toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate returns bind's result directly, so this unchecked exception can also escape from an
    // inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
