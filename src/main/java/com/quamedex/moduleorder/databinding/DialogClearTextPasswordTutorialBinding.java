/*
 * Binds the clear-text password tutorial dialog into an object of typed public fields. The root is
 * a FrameLayout, and the fields cover account and password rows, copy buttons, step texts, a tips
 * block, a close icon and a start button. inflate creates the layout and hands it to bind. bind
 * looks up all seventeen children by ID and calls the private constructor only when each one is
 * found, so no field of a returned instance is null. A missing child ends binding with an
 * exception naming its resource ID.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class DialogClearTextPasswordTutorialBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only set from the view passed to bind after that view has been cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the ID ll_account, although its type is a BLConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout accountLayout;

  @NonNull
  public final BLLinearLayout contentView;

  /**
   * Typed as a plain View, so a view of any class with the ID vertical_line is accepted without a
   * cast failure.
   */
  @NonNull
  public final View verticalLine;

  @NonNull
  public final BLView dot1;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from tv_copy_mm; copyZhText below comes from tv_copy_zh.
   */
  @NonNull
  public final BLTextView copyMmText;

  @NonNull
  public final BLTextView copyZhText;

  @NonNull
  public final BLConstraintLayout passwordLayout;

  /**
   * Bound from btn_order_startgame, so the field name does not follow the ID.
   */
  @NonNull
  public final BLTextView startGameButton;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView stepTips;

  @NonNull
  public final TextView tutorialAccount;

  @NonNull
  public final TextView tutorialPassword;

  @NonNull
  public final TextView tutorialText2;

  @NonNull
  public final TextView tutorialText3;

  /**
   * Bound from ll_tips. It is the last constructor argument even though it is looked up seventh,
   * so arguments must be passed by position with care.
   */
  @NonNull
  public final BLLinearLayout tipsLayout;

  /**
   * Private, so instances only come from bind. The parameter order follows the field list, not the
   * lookup order.
   */
  private DialogClearTextPasswordTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout accountLayout, @NonNull BLLinearLayout contentView,
      @NonNull View verticalLine, @NonNull BLView dot1, @NonNull ImageView closeIcon,
      @NonNull BLTextView copyMmText, @NonNull BLTextView copyZhText,
      @NonNull BLConstraintLayout passwordLayout, @NonNull BLTextView startGameButton,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView stepTips,
      @NonNull TextView tutorialAccount, @NonNull TextView tutorialPassword,
      @NonNull TextView tutorialText2, @NonNull TextView tutorialText3,
      @NonNull BLLinearLayout tipsLayout) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.contentView = contentView;
    this.verticalLine = verticalLine;
    this.dot1 = dot1;
    this.closeIcon = closeIcon;
    this.copyMmText = copyMmText;
    this.copyZhText = copyZhText;
    this.passwordLayout = passwordLayout;
    this.startGameButton = startGameButton;
    this.step1 = step1;
    this.step2 = step2;
    this.stepTips = stepTips;
    this.tutorialAccount = tutorialAccount;
    this.tutorialPassword = tutorialPassword;
    this.tutorialText2 = tutorialText2;
    this.tutorialText3 = tutorialText3;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearTextPasswordTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attachment. When attachToParent is true the
    // parent is dereferenced, so it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_clear_text_password_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearTextPasswordTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and id is updated before each one. The first absent view
    // is the one reported: if both iv_close and step_1 are missing, iv_close is named because it
    // is checked earlier.
    missingId: {
      id = R.id.btn_order_startgame;
      // findChildViewById searches rootView's children and returns null when none has the ID. Its
      // result is cast to the declared type, so a view of another class raises ClassCastException
      // here rather than a null.
      BLTextView startGameButton = ViewBindings.findChildViewById(rootView, id);
      if (startGameButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      BLLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dot_1;
      BLView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_account;
      BLConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.ll_password;
      BLConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      BLLinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_tips;
      TextView stepTips = ViewBindings.findChildViewById(rootView, id);
      if (stepTips == null) {
        break missingId;
      }

      id = R.id.tv_copy_mm;
      BLTextView copyMmText = ViewBindings.findChildViewById(rootView, id);
      if (copyMmText == null) {
        break missingId;
      }

      id = R.id.tv_copy_zh;
      BLTextView copyZhText = ViewBindings.findChildViewById(rootView, id);
      if (copyZhText == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_2;
      TextView tutorialText2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText2 == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_3;
      TextView tutorialText3 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText3 == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_account;
      TextView tutorialAccount = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAccount == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_password;
      TextView tutorialPassword = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPassword == null) {
        break missingId;
      }

      // verticalLine is the last lookup, so reaching the return means every earlier ID was found.
      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new DialogClearTextPasswordTutorialBinding((FrameLayout) rootView, accountLayout,
          contentView, verticalLine, dot1, closeIcon, copyMmText, copyZhText, passwordLayout,
          startGameButton, step1, step2, stepTips, tutorialAccount, tutorialPassword, tutorialText2,
          tutorialText3, tipsLayout);
    }
    // getResourceName gives the package-qualified name, such as package:id/entry, which is used
    // only for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
