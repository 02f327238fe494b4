/*
 * Holds typed references to the views with ids in the activity_game_video_rent_detail layout, so
 * callers can use them without repeated lookups. An instance comes from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or from calling bind directly on a
 * view tree already inflated from that layout. bind looks up each id in a fixed sequence under the
 * root and stops at the first one it cannot find, throwing with that id's resource name. When
 * every id is found, bind passes the views to the private constructor. Two of the ids name
 * included sub-layouts, which are wrapped in their own binding objects rather than stored as plain
 * views. All fields are final and set once, so an instance reflects the view tree as it was at
 * bind time.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.EasyCountDownTextureView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.GameVideoRentAccountTitleWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDescWidget2;
import com.quamedex.modulerent.ui.widget.RentAccountDisplay3PicWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDisplayWidget;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.youth.banner.Banner;

/**
 * Instances can only be created through bind, because the constructor is private; each instance is
 * tied to the single root it was bound from and to that root's descendants.
 */
public final class ActivityGameVideoRentDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that type before
   * constructing; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public fields below is ever null once an instance exists, because bind throws
   * instead of constructing when any of them is absent from the view tree.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final BLConstraintLayout beginCopyContainer;

  @NonNull
  public final BLLinearLayout gameVideoNoticeLayout;

  @NonNull
  public final BLLinearLayout verifyAccountLayout;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final BLConstraintLayout rentLayout;

  @NonNull
  public final BLConstraintLayout tradeProcessLayout;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final CardView bottomControlCard;

  @NonNull
  public final EasyCountDownTextureView easyCountDownTimer;

  @NonNull
  public final RelativeLayout gameResCopyTipsContainer;

  /**
   * The four label fields and the three line fields are declared in alphabetical order of their
   * ids (label_four, label_one, label_three, label_two), not in numeric order, so match them by
   * name rather than by position.
   */
  @NonNull
  public final RobotoRegularFontTextView labelFour;

  @NonNull
  public final RobotoRegularFontTextView labelOne;

  @NonNull
  public final RobotoRegularFontTextView labelThree;

  @NonNull
  public final RobotoRegularFontTextView labelTwo;

  @NonNull
  public final LottieAnimationView collectAnimation;

  /**
   * Holds the binding of the included layout found at id layoutChinaGameDesc, not a View; that
   * layout's own views are reached through this object's fields.
   */
  @NonNull
  public final RentLayoutChinaGameDescBinding layoutChinaGameDesc;

  /**
   * Also a nested binding rather than a View, built from the view at id layoutRentNumber by
   * LayoutRentNumberProcessBinding.bind.
   */
  @NonNull
  public final LayoutRentNumberProcessBinding layoutRentNumber;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final RecyclerView likeRecyclerView;

  @NonNull
  public final BLView lineOne;

  @NonNull
  public final BLView lineThree;

  @NonNull
  public final BLView lineTwo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout favouritePageLayout;

  @NonNull
  public final BLLinearLayout freeTrialLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BLTextView numIndicator;

  @NonNull
  public final ConstraintLayout receiveCouponLayout;

  @NonNull
  public final RentAccountDescWidget2 rentAccountDescWidget;

  @NonNull
  public final RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget;

  @NonNull
  public final RentAccountDisplayWidget rentAccountDisplayWidget;

  @NonNull
  public final GameVideoRentAccountTitleWidget rentAccountTitleWidget;

  @NonNull
  public final LinearLayout rentCountdownContainer;

  /**
   * The three numbered guarantee fields come from ids rentGuaranteeContentTitle1 to
   * rentGuaranteeContentTitle3, and guaranteeTitle comes from rentGuaranteeTitle.
   */
  @NonNull
  public final TextView guaranteeContentTitle1;

  @NonNull
  public final TextView guaranteeContentTitle2;

  @NonNull
  public final TextView guaranteeContentTitle3;

  @NonNull
  public final TextView guaranteeTitle;

  /**
   * Several field names do not follow their ids: boldFontText is bound from
   * robotoBoldFontTextView, titleText from title, and tvThree from tv_3.
   */
  @NonNull
  public final RobotoBoldFontTextView boldFontText;

  @NonNull
  public final BLImageView seeProcess;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final BLRelativeLayout shareContainer;

  @NonNull
  public final RobotoBoldFontTextView titleText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  @NonNull
  public final RobotoBoldFontTextView tvThree;

  @NonNull
  public final RobotoRegularFontTextView changeBulkText;

  @NonNull
  public final AppCompatTextView collectText;

  @NonNull
  public final RobotoRegularFontTextView copyResourceTipsContent;

  @NonNull
  public final RobotoMediumFontTextView copyResourceTipsTitle;

  @NonNull
  public final AppCompatTextView customerServiceText;

  @NonNull
  public final RobotoMediumFontTextView discountNumsText;

  @NonNull
  public final RobotoBoldFontTextView rentText;

  @NonNull
  public final RobotoRegularFontTextView shareText;

  @NonNull
  public final ImageView videoIcon;

  private ActivityGameVideoRentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull BLConstraintLayout beginCopyContainer,
      @NonNull BLLinearLayout gameVideoNoticeLayout, @NonNull BLLinearLayout verifyAccountLayout,
      @NonNull LinearLayout bottomActions, @NonNull BLConstraintLayout rentLayout,
      @NonNull BLConstraintLayout tradeProcessLayout, @NonNull LinearLayout collectContainer,
      @NonNull RecyclerView couponRecyclerView, @NonNull CardView bottomControlCard,
      @NonNull EasyCountDownTextureView easyCountDownTimer,
      @NonNull RelativeLayout gameResCopyTipsContainer, @NonNull RobotoRegularFontTextView labelFour,
      @NonNull RobotoRegularFontTextView labelOne, @NonNull RobotoRegularFontTextView labelThree,
      @NonNull RobotoRegularFontTextView labelTwo, @NonNull LottieAnimationView collectAnimation,
      @NonNull RentLayoutChinaGameDescBinding layoutChinaGameDesc,
      @NonNull LayoutRentNumberProcessBinding layoutRentNumber,
      @NonNull ConstraintLayout likeLayout, @NonNull RecyclerView likeRecyclerView,
      @NonNull BLView lineOne, @NonNull BLView lineThree, @NonNull BLView lineTwo,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout favouritePageLayout,
      @NonNull BLLinearLayout freeTrialLayout, @NonNull NestedScrollView scrollView,
      @NonNull BLTextView numIndicator, @NonNull ConstraintLayout receiveCouponLayout,
      @NonNull RentAccountDescWidget2 rentAccountDescWidget,
      @NonNull RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget,
      @NonNull RentAccountDisplayWidget rentAccountDisplayWidget,
      @NonNull GameVideoRentAccountTitleWidget rentAccountTitleWidget,
      @NonNull LinearLayout rentCountdownContainer, @NonNull TextView guaranteeContentTitle1,
      @NonNull TextView guaranteeContentTitle2, @NonNull TextView guaranteeContentTitle3,
      @NonNull TextView guaranteeTitle, @NonNull RobotoBoldFontTextView boldFontText,
      @NonNull BLImageView seeProcess, @NonNull LinearLayout serviceContainer,
      @NonNull BLRelativeLayout shareContainer, @NonNull RobotoBoldFontTextView titleText,
      @NonNull TitleBar titleBar, @NonNull FrameLayout topBarArea,
      @NonNull RobotoBoldFontTextView tvThree, @NonNull RobotoRegularFontTextView changeBulkText,
      @NonNull AppCompatTextView collectText,
      @NonNull RobotoRegularFontTextView copyResourceTipsContent,
      @NonNull RobotoMediumFontTextView copyResourceTipsTitle,
      @NonNull AppCompatTextView customerServiceText,
      @NonNull RobotoMediumFontTextView discountNumsText, @NonNull RobotoBoldFontTextView rentText,
      @NonNull RobotoRegularFontTextView shareText, @NonNull ImageView videoIcon) {
    // The assignments mirror the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus a matching argument in bind.
    this.rootView = rootView;
    this.banner = banner;
    this.beginCopyContainer = beginCopyContainer;
    this.gameVideoNoticeLayout = gameVideoNoticeLayout;
    this.verifyAccountLayout = verifyAccountLayout;
    this.bottomActions = bottomActions;
    this.rentLayout = rentLayout;
    this.tradeProcessLayout = tradeProcessLayout;
    this.collectContainer = collectContainer;
    this.couponRecyclerView = couponRecyclerView;
    this.bottomControlCard = bottomControlCard;
    this.easyCountDownTimer = easyCountDownTimer;
    this.gameResCopyTipsContainer = gameResCopyTipsContainer;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.collectAnimation = collectAnimation;
    this.layoutChinaGameDesc = layoutChinaGameDesc;
    this.layoutRentNumber = layoutRentNumber;
    this.likeLayout = likeLayout;
    this.likeRecyclerView = likeRecyclerView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.contentLayout = contentLayout;
    this.favouritePageLayout = favouritePageLayout;
    this.freeTrialLayout = freeTrialLayout;
    this.scrollView = scrollView;
    this.numIndicator = numIndicator;
    this.receiveCouponLayout = receiveCouponLayout;
    this.rentAccountDescWidget = rentAccountDescWidget;
    this.rentAccountDisplay3PicWidget = rentAccountDisplay3PicWidget;
    this.rentAccountDisplayWidget = rentAccountDisplayWidget;
    this.rentAccountTitleWidget = rentAccountTitleWidget;
    this.rentCountdownContainer = rentCountdownContainer;
    this.guaranteeContentTitle1 = guaranteeContentTitle1;
    this.guaranteeContentTitle2 = guaranteeContentTitle2;
    this.guaranteeContentTitle3 = guaranteeContentTitle3;
    this.guaranteeTitle = guaranteeTitle;
    this.boldFontText = boldFontText;
    this.seeProcess = seeProcess;
    this.serviceContainer = serviceContainer;
    this.shareContainer = shareContainer;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
    this.tvThree = tvThree;
    this.changeBulkText = changeBulkText;
    this.collectText = collectText;
    this.copyResourceTipsContent = copyResourceTipsContent;
    this.copyResourceTipsTitle = copyResourceTipsTitle;
    this.customerServiceText = customerServiceText;
    this.discountNumsText = discountNumsText;
    this.rentText = rentText;
    this.shareText = shareText;
    this.videoIcon = videoIcon;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to RelativeLayout, which satisfies the
   * ViewBinding getRoot contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes from the XML are not applied and nothing is attached.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false for attaching to the inflater and then adds the root by hand when asked.
   * This way the value the inflater returns is the layout's own root rather than parent, and bind
   * depends on receiving that root.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater create the root's layout params for
    // parent's type, so the XML layout attributes are kept.
    View root = inflater.inflate(R.layout.activity_game_video_rent_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing id, the view
    // has already been attached when attachToParent was true.
    return bind(root);
  }

  /**
   * Checks and collects all required views in a single pass. rootView must be the root of this
   * layout, or of a tree with the same ids, and it must be a RelativeLayout because of the cast
   * before construction.
   */
  @NonNull
  public static ActivityGameVideoRentDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code below, while id still holds the resource id that failed. For example, if
    // banner is found but beginCopyContainer is not, id equals R.id.beginCopyContainer at the
    // break, and that name appears in the message.
    missingId: {
      // id is reassigned before each lookup so that it always names the view being searched for.
      // Because the lookups run in this fixed order, only the first missing id is reported when
      // several are absent.
      id = R.id.banner;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when nothing matches. The generic result is cast to the declared type, so
      // a view with the right id but an incompatible class fails with ClassCastException rather
      // than with the missing-view message.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.beginCopyContainer;
      BLConstraintLayout beginCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (beginCopyContainer == null) {
        break missingId;
      }

      // Ids and field names differ in places here: bl_game_video_notice is stored as
      // gameVideoNoticeLayout and blVerifyAccount as verifyAccountLayout. Search by id when
      // tracing a field back to the layout XML.
      id = R.id.bl_game_video_notice;
      BLLinearLayout gameVideoNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameVideoNoticeLayout == null) {
        break missingId;
      }

      id = R.id.blVerifyAccount;
      BLLinearLayout verifyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountLayout == null) {
        break missingId;
      }

      id = R.id.bottom_actions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.clRentLayout;
      BLConstraintLayout rentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentLayout == null) {
        break missingId;
      }

      id = R.id.clTradeProcess;
      BLConstraintLayout tradeProcessLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeProcessLayout == null) {
        break missingId;
      }

      id = R.id.collectContainer;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      // couponRv becomes couponRecyclerView, and cvBottomControl below becomes bottomControlCard.
      id = R.id.couponRv;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.cvBottomControl;
      CardView bottomControlCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlCard == null) {
        break missingId;
      }

      id = R.id.easyCountDownTimer;
      EasyCountDownTextureView easyCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (easyCountDownTimer == null) {
        break missingId;
      }

      id = R.id.gameResCopyTipsContainer;
      RelativeLayout gameResCopyTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameResCopyTipsContainer == null) {
        break missingId;
      }

      id = R.id.label_four;
      RobotoRegularFontTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      RobotoRegularFontTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      RobotoRegularFontTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      RobotoRegularFontTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.lav_collect;
      LottieAnimationView collectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (collectAnimation == null) {
        break missingId;
      }

      id = R.id.layoutChinaGameDesc;
      // An included layout is first looked up as a plain View, because only its presence is
      // checked at this point; typed access comes from wrapping it.
      View layoutChinaGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutChinaGameDesc == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, and that object, not the View, is what the
      // layoutChinaGameDesc field receives. If that class's bind throws, the exception propagates
      // out of this method before any instance is built.
      RentLayoutChinaGameDescBinding binding_layoutChinaGameDesc = RentLayoutChinaGameDescBinding.bind(layoutChinaGameDesc);

      id = R.id.layoutRentNumber;
      View layoutRentNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutRentNumber == null) {
        break missingId;
      }
      // Same pattern as layoutChinaGameDesc, but the views inside are resolved by
      // LayoutRentNumberProcessBinding.bind.
      LayoutRentNumberProcessBinding binding_layoutRentNumber = LayoutRentNumberProcessBinding.bind(layoutRentNumber);

      id = R.id.likeLayout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // The id likeRvView is stored as likeRecyclerView.
      id = R.id.likeRvView;
      RecyclerView likeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likeRecyclerView == null) {
        break missingId;
      }

      id = R.id.line_one;
      BLView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      BLView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      BLView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llFavouritePage;
      LinearLayout favouritePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouritePageLayout == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      BLLinearLayout freeTrialLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialLayout == null) {
        break missingId;
      }

      // The id nsv is stored as scrollView, the only NestedScrollView in this binding.
      id = R.id.nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      BLTextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.receiveCouponLayout;
      ConstraintLayout receiveCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveCouponLayout == null) {
        break missingId;
      }

      id = R.id.rentAccountDescWidget;
      RentAccountDescWidget2 rentAccountDescWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDescWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplay3PicWidget;
      RentAccountDisplay3PicWidget rentAccountDisplay3PicWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplay3PicWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountDisplayWidget;
      RentAccountDisplayWidget rentAccountDisplayWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountDisplayWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountTitleWidget;
      GameVideoRentAccountTitleWidget rentAccountTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (rentAccountTitleWidget == null) {
        break missingId;
      }

      id = R.id.rentCountdownContainer;
      LinearLayout rentCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentCountdownContainer == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle1;
      TextView guaranteeContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContentTitle1 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle2;
      TextView guaranteeContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContentTitle2 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle3;
      TextView guaranteeContentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContentTitle3 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeTitle;
      TextView guaranteeTitle = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeTitle == null) {
        break missingId;
      }

      id = R.id.robotoBoldFontTextView;
      RobotoBoldFontTextView boldFontText = ViewBindings.findChildViewById(rootView, id);
      if (boldFontText == null) {
        break missingId;
      }

      id = R.id.see_process;
      BLImageView seeProcess = ViewBindings.findChildViewById(rootView, id);
      if (seeProcess == null) {
        break missingId;
      }

      id = R.id.serviceContainer;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      BLRelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      // The id title maps to titleText, and it is a different view from titleBar, which is looked
      // up next.
      id = R.id.title;
      RobotoBoldFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      id = R.id.tv_3;
      RobotoBoldFontTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_change_bulk;
      RobotoRegularFontTextView changeBulkText = ViewBindings.findChildViewById(rootView, id);
      if (changeBulkText == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tvCopyGameResourceTipsContent;
      RobotoRegularFontTextView copyResourceTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (copyResourceTipsContent == null) {
        break missingId;
      }

      id = R.id.tvCopyGameResourceTipsTitle;
      RobotoMediumFontTextView copyResourceTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyResourceTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      AppCompatTextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_discount_nums;
      RobotoMediumFontTextView discountNumsText = ViewBindings.findChildViewById(rootView, id);
      if (discountNumsText == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      RobotoBoldFontTextView rentText = ViewBindings.findChildViewById(rootView, id);
      if (rentText == null) {
        break missingId;
      }

      id = R.id.tvShare;
      RobotoRegularFontTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means every required id resolved to a
      // view.
      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. The arguments follow the lookup
      // order, which is also the constructor's parameter order, and the two nested bindings go in
      // place of their raw views.
      return new ActivityGameVideoRentDetailBinding((RelativeLayout) rootView, banner,
          beginCopyContainer, gameVideoNoticeLayout, verifyAccountLayout, bottomActions,
          rentLayout, tradeProcessLayout, collectContainer, couponRecyclerView, bottomControlCard,
          easyCountDownTimer, gameResCopyTipsContainer, labelFour, labelOne, labelThree, labelTwo,
          collectAnimation, binding_layoutChinaGameDesc, binding_layoutRentNumber, likeLayout,
          likeRecyclerView, lineOne, lineThree, lineTwo, contentLayout, favouritePageLayout,
          freeTrialLayout, scrollView, numIndicator, receiveCouponLayout, rentAccountDescWidget,
          rentAccountDisplay3PicWidget, rentAccountDisplayWidget, rentAccountTitleWidget,
          rentCountdownContainer, guaranteeContentTitle1, guaranteeContentTitle2,
          guaranteeContentTitle3, guaranteeTitle, boldFontText, seeProcess, serviceContainer,
          shareContainer, titleText, titleBar, topBarArea, tvThree, changeBulkText, collectText,
          copyResourceTipsContent, copyResourceTipsTitle, customerServiceText, discountNumsText,
          rentText, shareText, videoIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so that the message names the missing view; for example, it ends in
    // id/banner when banner was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull contract, so a layout that
    // lacks an expected id fails at bind time rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
