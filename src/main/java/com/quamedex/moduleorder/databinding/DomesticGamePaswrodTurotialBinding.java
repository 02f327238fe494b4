/*
 * Holds typed references to the views of the domestic_game_paswrod_turotial layout, whose root is
 * a FrameLayout. inflate creates the tree and passes it to bind, which resolves every required id
 * in a fixed order, from btn_order_startgame to vertical_line. bind then either builds the binding
 * or throws, naming the first id it failed to find. The fields cover three step panels with
 * matching dot views and texts, copy and download buttons, and tutorial text views. The binding
 * only looks up these views and sets none of their content.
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

public final class DomesticGamePaswrodTurotialBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to FrameLayout only after every lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id btn_order_startgame, the first id bind checks, so a missing start button is
   * reported ahead of anything else.
   */
  @NonNull
  public final BLTextView startGameButton;

  /**
   * Bound from id content_view; findChildViewById searches only under this binding's root, so
   * another layout using the same id name does not interfere.
   */
  @NonNull
  public final BLLinearLayout contentLayout;

  /**
   * dot1View, dot2View and dot3View come from ids dot_1, dot_2 and dot_3. They are typed BLView,
   * so a view of another class under those ids fails the cast in bind.
   */
  @NonNull
  public final BLView dot1View;

  @NonNull
  public final BLView dot2View;

  @NonNull
  public final BLView dot3View;

  @NonNull
  public final ImageView closeButton;

  /**
   * The step panels come from ll_step_1 to ll_step_3, each a BLConstraintLayout. step1Text to
   * step3Text come from the separate ids step_1 to step_3.
   */
  @NonNull
  public final BLConstraintLayout step1Layout;

  @NonNull
  public final BLConstraintLayout step2Layout;

  @NonNull
  public final BLConstraintLayout step3Layout;

  /**
   * Bound from id ll_tips; stepTipsText below comes from the different id step_tips.
   */
  @NonNull
  public final BLLinearLayout tipsLayout;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView stepTipsText;

  /**
   * Bound from id tv_copy_mm; copyZhButton below comes from tv_copy_zh, and both are BLTextView.
   */
  @NonNull
  public final BLTextView copyMmButton;

  @NonNull
  public final BLTextView copyZhButton;

  /**
   * Bound from id tv_customer_center as a plain TextView.
   */
  @NonNull
  public final TextView customerCenterText;

  /**
   * Bound from id tv_download_game, a BLTextView like the copy buttons.
   */
  @NonNull
  public final BLTextView downloadGameButton;

  /**
   * tutorial2Text and tutorial21Text come from tv_tutorial_2 and tv_tutorial_21, two separate ids
   * despite the similar names.
   */
  @NonNull
  public final TextView tutorial2Text;

  @NonNull
  public final TextView tutorial21Text;

  @NonNull
  public final TextView tutorial3Text;

  /**
   * tutorialAccountText and tutorialAccount1Text come from tv_tutorial_account and
   * tv_tutorial_account1; tutorialPasswordText comes from tv_tutorial_password.
   */
  @NonNull
  public final TextView tutorialAccountText;

  @NonNull
  public final TextView tutorialAccount1Text;

  @NonNull
  public final TextView tutorialPasswordText;

  /**
   * Typed as plain View, so bind accepts any view class under id vertical_line.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so only bind creates instances, and only after all lookups returned non-null views.
   */
  private DomesticGamePaswrodTurotialBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView startGameButton, @NonNull BLLinearLayout contentLayout,
      @NonNull BLView dot1View, @NonNull BLView dot2View, @NonNull BLView dot3View,
      @NonNull ImageView closeButton, @NonNull BLConstraintLayout step1Layout,
      @NonNull BLConstraintLayout step2Layout, @NonNull BLConstraintLayout step3Layout,
      @NonNull BLLinearLayout tipsLayout, @NonNull TextView step1Text, @NonNull TextView step2Text,
      @NonNull TextView step3Text, @NonNull TextView stepTipsText, @NonNull BLTextView copyMmButton,
      @NonNull BLTextView copyZhButton, @NonNull TextView customerCenterText,
      @NonNull BLTextView downloadGameButton, @NonNull TextView tutorial2Text,
      @NonNull TextView tutorial21Text, @NonNull TextView tutorial3Text,
      @NonNull TextView tutorialAccountText, @NonNull TextView tutorialAccount1Text,
      @NonNull TextView tutorialPasswordText, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.startGameButton = startGameButton;
    this.contentLayout = contentLayout;
    this.dot1View = dot1View;
    this.dot2View = dot2View;
    this.dot3View = dot3View;
    this.closeButton = closeButton;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.tipsLayout = tipsLayout;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.stepTipsText = stepTipsText;
    this.copyMmButton = copyMmButton;
    this.copyZhButton = copyZhButton;
    this.customerCenterText = customerCenterText;
    this.downloadGameButton = downloadGameButton;
    this.tutorial2Text = tutorial2Text;
    this.tutorial21Text = tutorial21Text;
    this.tutorial3Text = tutorial3Text;
    this.tutorialAccountText = tutorialAccountText;
    this.tutorialAccount1Text = tutorialAccount1Text;
    this.tutorialPasswordText = tutorialPasswordText;
    this.verticalLine = verticalLine;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root to
   * the parent when attachToParent is true. A null parent in that case fails at addView. bind runs
   * on the result either way.
   */
  @NonNull
  public static DomesticGamePaswrodTurotialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.domestic_game_paswrod_turotial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null result breaks out of the labeled block with id holding the failed lookup. The return
   * inside the block is skipped, and control falls through to the exception built after it.
   */
  @NonNull
  public static DomesticGamePaswrodTurotialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_order_startgame;
      BLTextView startGameButton = ViewBindings.findChildViewById(rootView, id);
      if (startGameButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dot_1;
      BLView dot1View = ViewBindings.findChildViewById(rootView, id);
      if (dot1View == null) {
        break missingId;
      }

      id = R.id.dot_2;
      BLView dot2View = ViewBindings.findChildViewById(rootView, id);
      if (dot2View == null) {
        break missingId;
      }

      id = R.id.dot_3;
      BLView dot3View = ViewBindings.findChildViewById(rootView, id);
      if (dot3View == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_step_1;
      BLConstraintLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.ll_step_2;
      BLConstraintLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.ll_step_3;
      BLConstraintLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      BLLinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.step_tips;
      TextView stepTipsText = ViewBindings.findChildViewById(rootView, id);
      if (stepTipsText == null) {
        break missingId;
      }

      id = R.id.tv_copy_mm;
      BLTextView copyMmButton = ViewBindings.findChildViewById(rootView, id);
      if (copyMmButton == null) {
        break missingId;
      }

      id = R.id.tv_copy_zh;
      BLTextView copyZhButton = ViewBindings.findChildViewById(rootView, id);
      if (copyZhButton == null) {
        break missingId;
      }

      id = R.id.tv_customer_center;
      TextView customerCenterText = ViewBindings.findChildViewById(rootView, id);
      if (customerCenterText == null) {
        break missingId;
      }

      id = R.id.tv_download_game;
      BLTextView downloadGameButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadGameButton == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_2;
      TextView tutorial2Text = ViewBindings.findChildViewById(rootView, id);
      if (tutorial2Text == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_21;
      TextView tutorial21Text = ViewBindings.findChildViewById(rootView, id);
      if (tutorial21Text == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_3;
      TextView tutorial3Text = ViewBindings.findChildViewById(rootView, id);
      if (tutorial3Text == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_account;
      TextView tutorialAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAccountText == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_account1;
      TextView tutorialAccount1Text = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAccount1Text == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_password;
      TextView tutorialPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPasswordText == null) {
        break missingId;
      }

      // The last lookup. If only vertical_line is missing, every earlier lookup succeeds and the
      // exception names vertical_line.
      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The FrameLayout cast throws ClassCastException
      // if the layout root has another class.
      return new DomesticGamePaswrodTurotialBinding((FrameLayout) rootView, startGameButton,
          contentLayout, dot1View, dot2View, dot3View, closeButton, step1Layout, step2Layout,
          step3Layout, tipsLayout, step1Text, step2Text, step3Text, stepTipsText, copyMmButton,
          copyZhButton, customerCenterText, downloadGameButton, tutorial2Text, tutorial21Text,
          tutorial3Text, tutorialAccountText, tutorialAccount1Text, tutorialPasswordText,
          verticalLine);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing dot_2 produces
    // a message ending in id/dot_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
