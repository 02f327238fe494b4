/*
 * Binds the views of the dialog_submit_trade_account layout to typed fields. inflate builds the
 * view tree, optionally attaches it, and hands the root to bind. bind checks eight required
 * children in a fixed order and throws naming the first absent one; otherwise it builds the
 * binding through the private constructor, which stores each view and the CoordinatorLayout root
 * that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogSubmitTradeAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RobotoRegularFontTextView orderDescriptionText;

  @NonNull
  public final RelativeLayout orderMoneyLayout;

  @NonNull
  public final RobotoRegularFontTextView orderMoneyText;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final BLTextView submitButton;

  /**
   * The arguments are positional, and four of them share two types (two RelativeLayouts and two
   * RobotoRegularFontTextViews), so the call at the end of bind must keep this exact order to put
   * each view in its own field.
   */
  private DialogSubmitTradeAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomActionLayout, @NonNull BLLinearLayout contentLayout,
      @NonNull ImageView closeImage, @NonNull RobotoRegularFontTextView orderDescriptionText,
      @NonNull RelativeLayout orderMoneyLayout, @NonNull RobotoRegularFontTextView orderMoneyText,
      @NonNull RelativeLayout toolbarLayout, @NonNull BLTextView submitButton) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.orderDescriptionText = orderDescriptionText;
    this.orderMoneyLayout = orderMoneyLayout;
    this.orderMoneyText = orderMoneyText;
    this.toolbarLayout = toolbarLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitTradeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach; attaching, if
    // asked for, happens on the next line, where a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_submit_trade_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight ids are found under rootView; for a root where iv_close
   * and tv_order_money are both missing, the message names iv_close, since it is looked up first.
   */
  @NonNull
  public static DialogSubmitTradeAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break leaves id set to the lookup that just failed, which the code after the block
    // uses for the message.
    missingId: {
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

      id = R.id.rl_toolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      RobotoRegularFontTextView orderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (orderDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      RobotoRegularFontTextView orderMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyText == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after every child was found, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new DialogSubmitTradeAccountBinding((CoordinatorLayout) rootView, bottomActionLayout,
          contentLayout, closeImage, orderDescriptionText, orderMoneyLayout, orderMoneyText,
          toolbarLayout, submitButton);
    }
    // getResourceName turns the failed numeric id into its package:type/name string, so the
    // message names the exact layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
