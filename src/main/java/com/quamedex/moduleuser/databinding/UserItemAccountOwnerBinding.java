/*
 * Holds typed references to the views of an item layout whose root is a LinearLayout, so callers
 * reach each child without repeating id lookups. The static bind method is the only way to build
 * an instance. It looks up each required child of the given root by resource id, in a fixed order,
 * and hands the results to the private constructor. If any lookup comes back null, bind stops at
 * that id and throws a NullPointerException naming it, so no binding exists with a view missing.
 * All fields are final and set once.
 */
package com.quamedex.moduleuser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserItemAccountOwnerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it, and contentRoot refers to
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountList;

  @NonNull
  public final LinearLayout becomePlaymate;

  /**
   * Looked up in bind under the resource id depostitRecord, so the field name and the layout id
   * are spelled differently.
   */
  @NonNull
  public final FrameLayout depositRecord;

  @NonNull
  public final ImageView ivAllOrder;

  @NonNull
  public final ImageView ivPublishAccount;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout mineBalanceContainer;

  @NonNull
  public final FrameLayout orderManagement;

  @NonNull
  public final FrameLayout playmateConfig;

  @NonNull
  public final FrameLayout playmateOrder;

  @NonNull
  public final LinearLayout publishAccountContainer;

  @NonNull
  public final FrameLayout rentMoneyDetail;

  /**
   * Not found by id: bind assigns the root itself here, so this field and rootView always hold the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final FrameLayout sellAccountList;

  @NonNull
  public final FrameLayout sellAccountOrderList;

  @NonNull
  public final RobotoRegularFontTextView textAllOrder;

  @NonNull
  public final RobotoRegularFontTextView tvAllOrder;

  @NonNull
  public final RobotoRegularFontTextView tvIncomePerMonth;

  @NonNull
  public final RobotoRegularFontTextView tvPublishedCount;

  @NonNull
  public final RobotoRegularFontTextView tvTotalIncome;

  @NonNull
  public final TextView tvUserBalance;

  @NonNull
  public final RobotoRegularFontTextView tvUserId;

  @NonNull
  public final BLLinearLayout userIdentityChangeContainer;

  /**
   * Looked up under the id user_robotomediumfonttextview, whose spelling differs from this field
   * name.
   */
  @NonNull
  public final TextView userRobotoMediumFontTextView;

  /**
   * Private, so instances come only from bind, which has already rejected any null child; the
   * constructor only stores the arguments.
   */
  private UserItemAccountOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountList, @NonNull LinearLayout becomePlaymate,
      @NonNull FrameLayout depositRecord, @NonNull ImageView ivAllOrder,
      @NonNull ImageView ivPublishAccount, @NonNull View line,
      @NonNull ConstraintLayout mineBalanceContainer, @NonNull FrameLayout orderManagement,
      @NonNull FrameLayout playmateConfig, @NonNull FrameLayout playmateOrder,
      @NonNull LinearLayout publishAccountContainer, @NonNull FrameLayout rentMoneyDetail,
      @NonNull LinearLayout contentRoot, @NonNull FrameLayout sellAccountList,
      @NonNull FrameLayout sellAccountOrderList,
      @NonNull RobotoRegularFontTextView textAllOrder,
      @NonNull RobotoRegularFontTextView tvAllOrder,
      @NonNull RobotoRegularFontTextView tvIncomePerMonth,
      @NonNull RobotoRegularFontTextView tvPublishedCount,
      @NonNull RobotoRegularFontTextView tvTotalIncome, @NonNull TextView tvUserBalance,
      @NonNull RobotoRegularFontTextView tvUserId, @NonNull BLLinearLayout userIdentityChangeContainer,
      @NonNull TextView userRobotoMediumFontTextView) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.becomePlaymate = becomePlaymate;
    this.depositRecord = depositRecord;
    this.ivAllOrder = ivAllOrder;
    this.ivPublishAccount = ivPublishAccount;
    this.line = line;
    this.mineBalanceContainer = mineBalanceContainer;
    this.orderManagement = orderManagement;
    this.playmateConfig = playmateConfig;
    this.playmateOrder = playmateOrder;
    this.publishAccountContainer = publishAccountContainer;
    this.rentMoneyDetail = rentMoneyDetail;
    this.contentRoot = contentRoot;
    this.sellAccountList = sellAccountList;
    this.sellAccountOrderList = sellAccountOrderList;
    this.textAllOrder = textAllOrder;
    this.tvAllOrder = tvAllOrder;
    this.tvIncomePerMonth = tvIncomePerMonth;
    this.tvPublishedCount = tvPublishedCount;
    this.tvTotalIncome = tvTotalIncome;
    this.tvUserBalance = tvUserBalance;
    this.tvUserId = tvUserId;
    this.userIdentityChangeContainer = userIdentityChangeContainer;
    this.userRobotoMediumFontTextView = userRobotoMediumFontTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to LinearLayout; the object is the one
    // originally passed to bind.
    return rootView;
  }

  /**
   * rootView must be the inflated root of this layout. Each child is found with
   * ViewBindings.findChildViewById, which searches the views under rootView and returns null when
   * none has the id. The result type is inferred from the local variable, so a view of another
   * class under the same id fails with ClassCastException at that assignment.
   */
  @NonNull
  public static UserItemAccountOwnerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed; only a full set of views reaches the return. Lookups run in the
    // written order, so if both accountList and becomePlaymate were absent, only accountList would
    // be reported.
    missingId: {
      id = R.id.accountList;
      FrameLayout accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.becomePlaymate;
      LinearLayout becomePlaymate = ViewBindings.findChildViewById(rootView, id);
      if (becomePlaymate == null) {
        break missingId;
      }

      // The id keeps the spelling depostitRecord, which differs from the depositRecord field it
      // fills.
      id = R.id.depostitRecord;
      FrameLayout depositRecord = ViewBindings.findChildViewById(rootView, id);
      if (depositRecord == null) {
        break missingId;
      }

      id = R.id.ivAllOrder;
      ImageView ivAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivAllOrder == null) {
        break missingId;
      }

      id = R.id.ivPublishAccount;
      ImageView ivPublishAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishAccount == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mineBalanceContainer;
      ConstraintLayout mineBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineBalanceContainer == null) {
        break missingId;
      }

      id = R.id.orderManagement;
      FrameLayout orderManagement = ViewBindings.findChildViewById(rootView, id);
      if (orderManagement == null) {
        break missingId;
      }

      id = R.id.playmateConfig;
      FrameLayout playmateConfig = ViewBindings.findChildViewById(rootView, id);
      if (playmateConfig == null) {
        break missingId;
      }

      id = R.id.playmateOrder;
      FrameLayout playmateOrder = ViewBindings.findChildViewById(rootView, id);
      if (playmateOrder == null) {
        break missingId;
      }

      id = R.id.publishAccountContainer;
      LinearLayout publishAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishAccountContainer == null) {
        break missingId;
      }

      id = R.id.rentMoneyDetail;
      FrameLayout rentMoneyDetail = ViewBindings.findChildViewById(rootView, id);
      if (rentMoneyDetail == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, but only after the twelve lookups above have all succeeded.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.sellAccountList;
      FrameLayout sellAccountList = ViewBindings.findChildViewById(rootView, id);
      if (sellAccountList == null) {
        break missingId;
      }

      id = R.id.sellAccountOrderList;
      FrameLayout sellAccountOrderList = ViewBindings.findChildViewById(rootView, id);
      if (sellAccountOrderList == null) {
        break missingId;
      }

      id = R.id.textAllOrder;
      RobotoRegularFontTextView textAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (textAllOrder == null) {
        break missingId;
      }

      id = R.id.tvAllOrder;
      RobotoRegularFontTextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tvIncomePerMonth;
      RobotoRegularFontTextView tvIncomePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomePerMonth == null) {
        break missingId;
      }

      id = R.id.tvPublishedCount;
      RobotoRegularFontTextView tvPublishedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedCount == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      RobotoRegularFontTextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvUserBalance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      RobotoRegularFontTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.userIdentityChangeContainer;
      BLLinearLayout userIdentityChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityChangeContainer == null) {
        break missingId;
      }

      id = R.id.user_robotomediumfonttextview;
      TextView userRobotoMediumFontTextView = ViewBindings.findChildViewById(rootView, id);
      if (userRobotoMediumFontTextView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already held in
      // contentRoot.
      return new UserItemAccountOwnerBinding((LinearLayout) rootView, accountList, becomePlaymate,
          depositRecord, ivAllOrder, ivPublishAccount, line, mineBalanceContainer, orderManagement,
          playmateConfig, playmateOrder, publishAccountContainer, rentMoneyDetail, contentRoot,
          sellAccountList, sellAccountOrderList, textAllOrder, tvAllOrder, tvIncomePerMonth,
          tvPublishedCount, tvTotalIncome, tvUserBalance, tvUserId, userIdentityChangeContainer,
          userRobotoMediumFontTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so a missing tvUserId yields a message ending in id/tvUserId.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
