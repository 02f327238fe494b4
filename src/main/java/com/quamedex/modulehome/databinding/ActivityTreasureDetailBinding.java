/*
 * Gives typed access to the views of the activity_treasure_detail layout. inflate creates the view
 * tree and calls bind. bind resolves each required ID in turn and wraps one included layout in a
 * binding class from the rent module. It then either builds the binding or throws a
 * NullPointerException naming the first ID it could not resolve. The binding only holds
 * references; it sets no content and keeps no other state.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulehome.R;
import com.quamedex.modulerent.databinding.RentLayoutChinaGameDescBinding;
import com.quamedex.modulerent.ui.widget.GameVideoRentAccountTitleWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDescWidget2;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

/**
 * Binding for activity_treasure_detail: the RelativeLayout root, twenty-one required child views
 * and one nested binding for an included layout. All fields are non-null after bind returns.
 */
public final class ActivityTreasureDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bottomActions;

  @NonNull
  public final CardView bottomCardView;

  @NonNull
  public final FrameLayout flDescLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView ivTipState;

  /**
   * This field is a binding, not a view. It is built by RentLayoutChinaGameDescBinding.bind from
   * the included layout's root, so that layout's own children are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final RentLayoutChinaGameDescBinding layoutChinaGameDesc;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lotteryInfoLayout;

  @NonNull
  public final ImageView lotteryState;

  @NonNull
  public final LinearLayout lotteryStateLayout;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final BLTextView numIndicator;

  @NonNull
  public final RentAccountDescWidget2 rentAccountDescWidget;

  @NonNull
  public final GameVideoRentAccountTitleWidget rentAccountTitleWidget;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  @NonNull
  public final BLTextView tvRent;

  @NonNull
  public final RobotoBoldFontTextView tvTipStateDesc;

  @NonNull
  public final RobotoRegularFontTextView winCodeTv;

  @NonNull
  public final LinearLayout winLayout;

  @NonNull
  public final RobotoRegularFontTextView winUserTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityTreasureDetailBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout bottomActions, @NonNull CardView bottomCardView,
      @NonNull FrameLayout flDescLayout, @NonNull FrameLayout headerLayout,
      @NonNull ImageView ivTipState,
      @NonNull RentLayoutChinaGameDescBinding layoutChinaGameDesc, @NonNull LinearLayout llContent,
      @NonNull LinearLayout lotteryInfoLayout, @NonNull ImageView lotteryState, @NonNull LinearLayout lotteryStateLayout,
      @NonNull NestedScrollView nsv, @NonNull BLTextView numIndicator,
      @NonNull RentAccountDescWidget2 rentAccountDescWidget,
      @NonNull GameVideoRentAccountTitleWidget rentAccountTitleWidget, @NonNull TitleBar titleBar,
      @NonNull FrameLayout topBarArea, @NonNull BLTextView tvRent,
      @NonNull RobotoBoldFontTextView tvTipStateDesc, @NonNull RobotoRegularFontTextView winCodeTv,
      @NonNull LinearLayout winLayout, @NonNull RobotoRegularFontTextView winUserTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomActions = bottomActions;
    this.bottomCardView = bottomCardView;
    this.flDescLayout = flDescLayout;
    this.headerLayout = headerLayout;
    this.ivTipState = ivTipState;
    this.layoutChinaGameDesc = layoutChinaGameDesc;
    this.llContent = llContent;
    this.lotteryInfoLayout = lotteryInfoLayout;
    this.lotteryState = lotteryState;
    this.lotteryStateLayout = lotteryStateLayout;
    this.nsv = nsv;
    this.numIndicator = numIndicator;
    this.rentAccountDescWidget = rentAccountDescWidget;
    this.rentAccountTitleWidget = rentAccountTitleWidget;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
    this.tvRent = tvRent;
    this.tvTipStateDesc = tvTipStateDesc;
    this.winCodeTv = winCodeTv;
    this.winLayout = winLayout;
    this.winUserTv = winUserTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, addView does it, so parent
    // must be non-null then or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.activity_treasure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break, it names the view that could not be
    // found, which the message below relies on.
    int id;
    missingId: {
      id = R.id.banner;
      // Lookups run in this fixed order and stop at the first absent view. If both banner and nsv
      // are absent, only banner is reported.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // IDs in this layout mix snake_case and camelCase, while the fields are all camelCase. For
      // example, R.id.bottom_actions is stored in bottomActions and R.id.bottomCardView in
      // bottomCardView.
      id = R.id.bottom_actions;
      FrameLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.bottomCardView;
      CardView bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.flDescLayout;
      FrameLayout flDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (flDescLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivTipState;
      ImageView ivTipState = ViewBindings.findChildViewById(rootView, id);
      if (ivTipState == null) {
        break missingId;
      }

      id = R.id.layoutChinaGameDesc;
      // The include is fetched as a plain View because only the nested binding needs its concrete
      // type. It is still checked for null here like any other required view.
      View layoutChinaGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutChinaGameDesc == null) {
        break missingId;
      }
      // The nested bind runs before the lookups below. Any exception it throws for the included
      // layout therefore propagates from here, and the remaining IDs in this method are never
      // checked.
      RentLayoutChinaGameDescBinding binding_layoutChinaGameDesc = RentLayoutChinaGameDescBinding.bind(layoutChinaGameDesc);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lotteryInfoLayout;
      LinearLayout lotteryInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryInfoLayout == null) {
        break missingId;
      }

      id = R.id.lotteryState;
      ImageView lotteryState = ViewBindings.findChildViewById(rootView, id);
      if (lotteryState == null) {
        break missingId;
      }

      id = R.id.lotteryStateLayout;
      LinearLayout lotteryStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryStateLayout == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      BLTextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.rentAccountDescWidget;
      RentAccountDescWidget2 rentAccountDescWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDescWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountTitleWidget;
      GameVideoRentAccountTitleWidget rentAccountTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountTitleWidget == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout topBarArea = ViewBindings.findChildViewById(rootView, id);
      if (topBarArea == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      BLTextView tvRent = ViewBindings.findChildViewById(rootView, id);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tvTipStateDesc;
      RobotoBoldFontTextView tvTipStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipStateDesc == null) {
        break missingId;
      }

      id = R.id.winCodeTv;
      RobotoRegularFontTextView winCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (winCodeTv == null) {
        break missingId;
      }

      id = R.id.winLayout;
      LinearLayout winLayout = ViewBindings.findChildViewById(rootView, id);
      if (winLayout == null) {
        break missingId;
      }

      id = R.id.winUserTv;
      RobotoRegularFontTextView winUserTv = ViewBindings.findChildViewById(rootView, id);
      if (winUserTv == null) {
        break missingId;
      }

      // Twenty-two values follow the root: twenty-one views and the nested binding. Several share
      // a type, such as four FrameLayouts and four LinearLayouts. Swapping two same-typed
      // arguments would still compile but bind the wrong view, so this order must match the
      // constructor exactly.
      return new ActivityTreasureDetailBinding((RelativeLayout) rootView, banner, bottomActions,
          bottomCardView, flDescLayout, headerLayout, ivTipState, binding_layoutChinaGameDesc,
          llContent, lotteryInfoLayout, lotteryState, lotteryStateLayout, nsv, numIndicator,
          rentAccountDescWidget, rentAccountTitleWidget, titleBar, topBarArea, tvRent,
          tvTipStateDesc, winCodeTv, winLayout, winUserTv);
    }
    // getResourceName turns the int ID back into its resource name for the message. An absent
    // ll_content view, for example, produces a message ending in id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
