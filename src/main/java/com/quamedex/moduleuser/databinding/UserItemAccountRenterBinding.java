/*
 * Binds the views of another item layout with a LinearLayout root, keeping a final typed reference
 * to each required child. Instances come only from the static bind method, which finds each child
 * by id in a fixed order and passes them to the private constructor. The first lookup that returns
 * null ends the search, and bind throws a NullPointerException carrying that view's resource name.
 */
package com.quamedex.moduleuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserItemAccountRenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout blMineShop;

  @NonNull
  public final LinearLayout llConsumerRecord;

  @NonNull
  public final LinearLayout llMineCollectContainer;

  @NonNull
  public final LinearLayout llMineCoupon;

  @NonNull
  public final LinearLayout llMineShopContainer;

  @NonNull
  public final ConstraintLayout mineBalanceContainer;

  /**
   * Filled with the root itself in bind rather than by an id lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final BLTextView tvPurchase;

  @NonNull
  public final TextView tvUserBalance;

  /**
   * Private; bind has already checked each argument for null before calling it.
   */
  private UserItemAccountRenterBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout blMineShop, @NonNull LinearLayout llConsumerRecord,
      @NonNull LinearLayout llMineCollectContainer, @NonNull LinearLayout llMineCoupon,
      @NonNull LinearLayout llMineShopContainer, @NonNull ConstraintLayout mineBalanceContainer,
      @NonNull LinearLayout contentRoot, @NonNull BLTextView tvPurchase,
      @NonNull TextView tvUserBalance) {
    this.rootView = rootView;
    this.blMineShop = blMineShop;
    this.llConsumerRecord = llConsumerRecord;
    this.llMineCollectContainer = llMineCollectContainer;
    this.llMineCoupon = llMineCoupon;
    this.llMineShopContainer = llMineShopContainer;
    this.mineBalanceContainer = mineBalanceContainer;
    this.contentRoot = contentRoot;
    this.tvPurchase = tvPurchase;
    this.tvUserBalance = tvUserBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's inflated root; ViewBindings.findChildViewById searches beneath
   * it and returns null for an id it cannot find.
   */
  @NonNull
  public static UserItemAccountRenterBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name
    int id;
    // A failed lookup breaks to the throw after this block while id still holds the failing id;
    // the return is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.blMineShop;
      BLLinearLayout blMineShop = ViewBindings.findChildViewById(rootView, id);
      if (blMineShop == null) {
        break missingId;
      }

      id = R.id.ll_consumer_record;
      LinearLayout llConsumerRecord = ViewBindings.findChildViewById(rootView, id);
      if (llConsumerRecord == null) {
        break missingId;
      }

      id = R.id.llMineCollectContainer;
      LinearLayout llMineCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMineCollectContainer == null) {
        break missingId;
      }

      id = R.id.ll_mine_coupon;
      LinearLayout llMineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMineCoupon == null) {
        break missingId;
      }

      id = R.id.ll_mine_shop_container;
      LinearLayout llMineShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMineShopContainer == null) {
        break missingId;
      }

      id = R.id.mineBalanceContainer;
      ConstraintLayout mineBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineBalanceContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, but only once
      // the six lookups above have succeeded.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.tv_purchase;
      BLTextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvUserBalance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      return new UserItemAccountRenterBinding((LinearLayout) rootView, blMineShop, llConsumerRecord,
          llMineCollectContainer, llMineCoupon, llMineShopContainer, mineBalanceContainer,
          contentRoot, tvPurchase, tvUserBalance);
    }
    // Turns the failing id into its full resource name, for example one ending in id/tv_purchase
    // when that view is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
