/*
 * Binds the views of the dialog_trade_account_verify layout to typed fields, among them a
 * TradeCountDownTextureView. A caller uses inflate to build and optionally attach the tree, or
 * calls bind on an existing root. bind looks up seventeen children in a fixed order and throws
 * with the resource name of the first one absent; on success it hands them all to the private
 * constructor. The fields are final and set once, and getRoot returns the CoordinatorLayout root.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.TradeCountDownTextureView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogTradeAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under blVerifyAccount, the first id bind checks, so if bind is given a root lacking all
   * of these ids, this is the one the error names.
   */
  @NonNull
  public final BLLinearLayout blVerifyAccountLayout;

  @NonNull
  public final TextView amountDescriptionText;

  @NonNull
  public final LinearLayout buttonLineLayout;

  @NonNull
  public final TextView orderPwdText;

  @NonNull
  public final LinearLayout orderPwdLayout;

  @NonNull
  public final LinearLayout orderZhLayout;

  @NonNull
  public final RobotoRegularFontTextView verifyNoticeText;

  @NonNull
  public final BLLinearLayout stepTipsLayout;

  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final BLTextView copyPwdButton;

  @NonNull
  public final BLTextView copyZhButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView orderZhText;

  @NonNull
  public final LinearLayout zhLayout;

  @NonNull
  public final TextView zhTypeText;

  /**
   * bind only locates this view and configures nothing on it; the code using the binding drives
   * it.
   */
  @NonNull
  public final TradeCountDownTextureView verifyCountDownView;

  @NonNull
  public final BLTextView verifyButton;

  /**
   * Parameters are positional and many share a type (four TextViews, three BLTextViews, three
   * BLLinearLayouts, four LinearLayouts), so the call at the end of bind must follow this order
   * exactly; a swap still compiles but puts views in the wrong fields.
   */
  private DialogTradeAccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BLLinearLayout blVerifyAccountLayout, @NonNull TextView amountDescriptionText,
      @NonNull LinearLayout buttonLineLayout, @NonNull TextView orderPwdText,
      @NonNull LinearLayout orderPwdLayout, @NonNull LinearLayout orderZhLayout,
      @NonNull RobotoRegularFontTextView verifyNoticeText, @NonNull BLLinearLayout stepTipsLayout,
      @NonNull BLLinearLayout contentLayout, @NonNull BLTextView copyPwdButton,
      @NonNull BLTextView copyZhButton, @NonNull ImageView closeImage,
      @NonNull TextView orderZhText, @NonNull LinearLayout zhLayout, @NonNull TextView zhTypeText,
      @NonNull TradeCountDownTextureView verifyCountDownView, @NonNull BLTextView verifyButton) {
    this.rootView = rootView;
    this.blVerifyAccountLayout = blVerifyAccountLayout;
    this.amountDescriptionText = amountDescriptionText;
    this.buttonLineLayout = buttonLineLayout;
    this.orderPwdText = orderPwdText;
    this.orderPwdLayout = orderPwdLayout;
    this.orderZhLayout = orderZhLayout;
    this.verifyNoticeText = verifyNoticeText;
    this.stepTipsLayout = stepTipsLayout;
    this.contentLayout = contentLayout;
    this.copyPwdButton = copyPwdButton;
    this.copyZhButton = copyZhButton;
    this.closeImage = closeImage;
    this.orderZhText = orderZhText;
    this.zhLayout = zhLayout;
    this.zhTypeText = zhTypeText;
    this.verifyCountDownView = verifyCountDownView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the inflater never attaches, and the manual
    // attach below throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_trade_account_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Checks the seventeen required ids in the order below and returns a binding only if all are
   * present; with llZh and tv_zhType both missing, the message names llZh because it comes first.
   */
  @NonNull
  public static DialogTradeAccountVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the failed id, which the
    // code after the block turns into a name.
    missingId: {
      id = R.id.blVerifyAccount;
      BLLinearLayout blVerifyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (blVerifyAccountLayout == null) {
        break missingId;
      }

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

      id = R.id.llButtonLine;
      LinearLayout buttonLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_pwd;
      LinearLayout orderPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_orderzh;
      LinearLayout orderZhLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderZhLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_tips;
      BLLinearLayout stepTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepTipsLayout == null) {
        break missingId;
      }

      id = R.id.llZh;
      LinearLayout zhLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhLayout == null) {
        break missingId;
      }

      id = R.id.tvAmountDescription;
      TextView amountDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (amountDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_copy_pwd;
      BLTextView copyPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPwdButton == null) {
        break missingId;
      }

      id = R.id.tv_copy_zh;
      BLTextView copyZhButton = ViewBindings.findChildViewById(rootView, id);
      if (copyZhButton == null) {
        break missingId;
      }

      id = R.id.tv_order_pwd;
      TextView orderPwdText = ViewBindings.findChildViewById(rootView, id);
      if (orderPwdText == null) {
        break missingId;
      }

      id = R.id.tv_order_zh;
      TextView orderZhText = ViewBindings.findChildViewById(rootView, id);
      if (orderZhText == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      BLTextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.tv_zhType;
      TextView zhTypeText = ViewBindings.findChildViewById(rootView, id);
      if (zhTypeText == null) {
        break missingId;
      }

      // findChildViewById is generic and the target type comes from this assignment, so a view of
      // a different class under this id fails with ClassCastException at this line instead of
      // returning null.
      id = R.id.verifyAccountCountDownTimer;
      TradeCountDownTextureView verifyCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCountDownView == null) {
        break missingId;
      }

      id = R.id.verifyAccountNotice2;
      RobotoRegularFontTextView verifyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyNoticeText == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded; the root is cast to CoordinatorLayout at this point,
      // so a root of another type throws ClassCastException instead of the missing-view error.
      return new DialogTradeAccountVerifyBinding((CoordinatorLayout) rootView,
          blVerifyAccountLayout, amountDescriptionText, buttonLineLayout, orderPwdText,
          orderPwdLayout, orderZhLayout, verifyNoticeText, stepTipsLayout, contentLayout,
          copyPwdButton, copyZhButton, closeImage, orderZhText, zhLayout, zhTypeText,
          verifyCountDownView, verifyButton);
    }
    // getResourceName gives the full package:type/name of the failed id, so the message points to
    // the exact view entry that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate returns bind's result directly, so this exception also escapes from inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
