/*
 * Gives typed access to the ten named views of the activity_google_recharge layout: a
 * ConstraintLayout root with a title bar, several text views, two images, a BLView and a
 * RecyclerView. Both inflate overloads inflate the layout detached, optionally add the root to a
 * parent, and pass it to bind. bind looks up every child by id and builds the binding only when
 * all ten exist. Otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package com.quamedex.modulegooglepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulegooglepay.R;
import com.noober.background.view.BLView;

public final class ActivityGoogleRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoBoldFontTextView accountBalance;

  /**
   * Bound from R.id.tv_account_balance_str, while accountBalance comes from
   * R.id.tv_account_balance.
   */
  @NonNull
  public final TextView accountBalanceLabel;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rechargeAmount;

  @NonNull
  public final BLView spaceBalance;

  /**
   * Bound from R.id.textView2, not from an id matching its name.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGoogleRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoBoldFontTextView accountBalance, @NonNull TextView accountBalanceLabel,
      @NonNull TextView btnRefresh, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull TextView rechargeAmount,
      @NonNull BLView spaceBalance, @NonNull TextView subtitleText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountBalanceLabel = accountBalanceLabel;
    this.btnRefresh = btnRefresh;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.rechargeAmount = rechargeAmount;
    this.spaceBalance = spaceBalance;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind needs; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_google_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleRechargeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in id order, which differs from the constructor's argument order; with
    // btn_refresh and tv_recharge_amount both missing, btn_refresh is reported.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_balance;
      // findChildViewById is generic, so the returned view is cast to BLView at this assignment
      // and a view of another class fails here.
      BLView spaceBalance = ViewBindings.findChildViewById(rootView, id);
      if (spaceBalance == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      RobotoBoldFontTextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_balance_str;
      TextView accountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the unchecked cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityGoogleRechargeBinding((ConstraintLayout) rootView, accountBalance,
          accountBalanceLabel, btnRefresh, imageView, imageView2, recyclerView, rechargeAmount,
          spaceBalance, subtitleText, titleBar);
    }
    // id still holds the lookup that failed, e.g. R.id.textView2 if the subtitle is absent, and
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
