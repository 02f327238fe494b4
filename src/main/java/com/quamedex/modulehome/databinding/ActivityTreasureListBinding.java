/*
 * Gives typed access to the views of the activity_treasure_list layout: a FrameLayout root, a
 * nested scroll view, a RecyclerView, an animation view, title elements and several logos and
 * labels. inflate builds the tree and passes it to bind. bind resolves each required child in a
 * fixed order and reuses the root itself for one field. It either returns a fully populated
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.LaneView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLFrameLayout;

public final class ActivityTreasureListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * This is always the same object as rootView, because bind passes the root for both. getRoot()
   * and frameRoot can therefore be used interchangeably.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final JudgeNestedScrollView judgeScrollView;

  @NonNull
  public final LaneView laneView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLFrameLayout titleLayout;

  @NonNull
  public final ImageView treasureActiveLogo;

  @NonNull
  public final RecyclerView treasureListRv;

  @NonNull
  public final RobotoRegularFontTextView treasureRecord;

  @NonNull
  public final RobotoBoldFontTextView treasureRuleBtn;

  @NonNull
  public final ImageView treasureTitleLogo;

  /**
   * The constructor is private, so every instance comes from bind with all arguments already
   * checked.
   */
  private ActivityTreasureListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull FrameLayout frameRoot,
      @NonNull JudgeNestedScrollView judgeScrollView, @NonNull LaneView laneView,
      @NonNull LottieAnimationView lottieView, @NonNull TitleBar titleBar,
      @NonNull BLFrameLayout titleLayout, @NonNull ImageView treasureActiveLogo,
      @NonNull RecyclerView treasureListRv, @NonNull RobotoRegularFontTextView treasureRecord,
      @NonNull RobotoBoldFontTextView treasureRuleBtn, @NonNull ImageView treasureTitleLogo) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.frameRoot = frameRoot;
    this.judgeScrollView = judgeScrollView;
    this.laneView = laneView;
    this.lottieView = lottieView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.treasureActiveLogo = treasureActiveLogo;
    this.treasureListRv = treasureListRv;
    this.treasureRecord = treasureRecord;
    this.treasureRuleBtn = treasureRuleBtn;
    this.treasureTitleLogo = treasureTitleLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView does it when attachToParent is true, which needs
    // a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_treasure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the labelled block leaves it holding the
    // ID that failed.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The root view itself fills the frameRoot field, so it is cast and reused instead of being
      // looked up among the children. No id is set for this step. A root that is not a FrameLayout
      // therefore fails here with ClassCastException, not with the missing-ID message.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.judgeScrollView;
      JudgeNestedScrollView judgeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (judgeScrollView == null) {
        break missingId;
      }

      id = R.id.laneView;
      LaneView laneView = ViewBindings.findChildViewById(rootView, id);
      if (laneView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The lookup's type comes from the local variable. A view under lottieView that is not a
      // LottieAnimationView would throw ClassCastException before the null check.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      BLFrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.treasureActiveLogo;
      ImageView treasureActiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (treasureActiveLogo == null) {
        break missingId;
      }

      id = R.id.treasureListRv;
      RecyclerView treasureListRv = ViewBindings.findChildViewById(rootView, id);
      if (treasureListRv == null) {
        break missingId;
      }

      id = R.id.treasureRecord;
      RobotoRegularFontTextView treasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (treasureRecord == null) {
        break missingId;
      }

      id = R.id.treasureRuleBtn;
      RobotoBoldFontTextView treasureRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (treasureRuleBtn == null) {
        break missingId;
      }

      id = R.id.treasureTitleLogo;
      ImageView treasureTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (treasureTitleLogo == null) {
        break missingId;
      }

      // frameRoot is passed twice: first as the root returned by getRoot, then as the frameRoot
      // field. The remaining arguments must follow the constructor's parameter order.
      return new ActivityTreasureListBinding(frameRoot, bannerLayout, frameRoot, judgeScrollView,
          laneView, lottieView, titleBar, titleLayout, treasureActiveLogo, treasureListRv,
          treasureRecord, treasureRuleBtn, treasureTitleLogo);
    }
    // getResourceName turns the failing int ID into its full resource name. An absent
    // treasureListRv view, for example, gives a message ending in id/treasureListRv. Only the
    // first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
