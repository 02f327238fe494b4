/*
 * Binds the fragment_home_tab_new layout to 38 typed child view fields plus the ConstraintLayout
 * root. Callers reach it through inflate, which inflates the layout and may attach it, or through
 * bind, which takes an existing tree. bind searches for every child id in a fixed order and calls
 * the private constructor only after all 38 lookups succeed. A single absent id makes the whole
 * bind fail with a NullPointerException naming that id, so each view listed here must exist in
 * every configuration of the layout that this binding inflates.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.CountDownView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulehome.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeTabNewBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final, and the constructor sets them from the lookups in bind. None
   * is null after a successful bind, because bind throws rather than passing a missing view on.
   */
  @NonNull
  public final ConstraintLayout activitiesLayout;

  @NonNull
  public final ConstraintLayout activitiesLayoutBottom;

  @NonNull
  public final ConstraintLayout activitiesNewcomerLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BLLinearLayout blJinGangContainer;

  @NonNull
  public final FrameLayout blinkLayout;

  @NonNull
  public final BLTextView btnGo;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final CoordinatorLayout clHome;

  @NonNull
  public final CountDownView countdownView;

  /**
   * Bound from the id hintVf, so this field's name does not follow its id.
   */
  @NonNull
  public final ViewFlipper hintFlipper;

  @NonNull
  public final ViewPager2 hotCommendViewpager;

  @NonNull
  public final MagicIndicator hotRecommendMagicIndicator;

  @NonNull
  public final BLView indicatorLine;

  @NonNull
  public final BLLinearLayout inputArea;

  @NonNull
  public final ImageView ivActiveBg;

  @NonNull
  public final ImageView ivActiveBottom;

  @NonNull
  public final ImageView ivHomeSkeleton;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivNewcomerIcon;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Like line2 and splitLine, this guideline is required just as a visible view is: removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final LinearLayout llNoNetwork;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout newcomerActivitiesCountdownLayout;

  @NonNull
  public final BLTextView newcomerActivitiesLogin;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final BLRelativeLayout rlIndicatorContainer;

  @NonNull
  public final RecyclerView rvJinGangRecyclerView;

  @NonNull
  public final Guideline splitLine;

  @NonNull
  public final Banner topExpandAdsXBanner;

  @NonNull
  public final TextView tvActivitiesNewcomerCountdown;

  @NonNull
  public final TextView tvActivitiesNewcomerTitle;

  @NonNull
  public final RobotoBoldFontTextView tvActivitiesTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RobotoBoldFontTextView tvNewcomerContent;

  /**
   * Parameters follow the field order. Being private, the constructor is reached only from bind,
   * which passes the root first and then the 38 found views.
   */
  private FragmentHomeTabNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitiesLayout,
      @NonNull ConstraintLayout activitiesLayoutBottom,
      @NonNull ConstraintLayout activitiesNewcomerLayout, @NonNull AppBarLayout appbarLayout,
      @NonNull BLLinearLayout blJinGangContainer, @NonNull FrameLayout blinkLayout,
      @NonNull BLTextView btnGo, @NonNull TextView btnSearch, @NonNull CoordinatorLayout clHome,
      @NonNull CountDownView countdownView, @NonNull ViewFlipper hintFlipper,
      @NonNull ViewPager2 hotCommendViewpager, @NonNull MagicIndicator hotRecommendMagicIndicator,
      @NonNull BLView indicatorLine, @NonNull BLLinearLayout inputArea,
      @NonNull ImageView ivActiveBg, @NonNull ImageView ivActiveBottom,
      @NonNull ImageView ivHomeSkeleton, @NonNull ImageView ivIcon, @NonNull ImageView ivImg,
      @NonNull ImageView ivNewcomerIcon, @NonNull ImageView ivTopBg, @NonNull Guideline line,
      @NonNull Guideline line2, @NonNull LinearLayout llNoNetwork,
      @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout newcomerActivitiesCountdownLayout,
      @NonNull BLTextView newcomerActivitiesLogin,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout,
      @NonNull BLRelativeLayout rlIndicatorContainer,
      @NonNull RecyclerView rvJinGangRecyclerView, @NonNull Guideline splitLine,
      @NonNull Banner topExpandAdsXBanner, @NonNull TextView tvActivitiesNewcomerCountdown,
      @NonNull TextView tvActivitiesNewcomerTitle, @NonNull RobotoBoldFontTextView tvActivitiesTitle,
      @NonNull TextView tvDes, @NonNull RobotoBoldFontTextView tvNewcomerContent) {
    this.rootView = rootView;
    this.activitiesLayout = activitiesLayout;
    this.activitiesLayoutBottom = activitiesLayoutBottom;
    this.activitiesNewcomerLayout = activitiesNewcomerLayout;
    this.appbarLayout = appbarLayout;
    this.blJinGangContainer = blJinGangContainer;
    this.blinkLayout = blinkLayout;
    this.btnGo = btnGo;
    this.btnSearch = btnSearch;
    this.clHome = clHome;
    this.countdownView = countdownView;
    this.hintFlipper = hintFlipper;
    this.hotCommendViewpager = hotCommendViewpager;
    this.hotRecommendMagicIndicator = hotRecommendMagicIndicator;
    this.indicatorLine = indicatorLine;
    this.inputArea = inputArea;
    this.ivActiveBg = ivActiveBg;
    this.ivActiveBottom = ivActiveBottom;
    this.ivHomeSkeleton = ivHomeSkeleton;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.ivNewcomerIcon = ivNewcomerIcon;
    this.ivTopBg = ivTopBg;
    this.line = line;
    this.line2 = line2;
    this.llNoNetwork = llNoNetwork;
    this.lottieView = lottieView;
    this.newcomerActivitiesCountdownLayout = newcomerActivitiesCountdownLayout;
    this.newcomerActivitiesLogin = newcomerActivitiesLogin;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rvJinGangRecyclerView = rvJinGangRecyclerView;
    this.splitLine = splitLine;
    this.topExpandAdsXBanner = topExpandAdsXBanner;
    this.tvActivitiesNewcomerCountdown = tvActivitiesNewcomerCountdown;
    this.tvActivitiesNewcomerTitle = tvActivitiesNewcomerTitle;
    this.tvActivitiesTitle = tvActivitiesTitle;
    this.tvDes = tvDes;
    this.tvNewcomerContent = tvNewcomerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root from bind with no further lookup. Fragment code that returns a view from
    // this binding would use this object.
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached and has
    // no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params without attaching it, so the root stays the returned view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_tab_new, parent, false);
    if (attachToParent) {
      // The root is attached by hand only after it has been inflated. The parent may be null only
      // when attachToParent is false.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabNewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so its value survives a break and the failure path
    // can report it.
    int id;
    // Each failed lookup breaks out of this block. Falling off its end is impossible, because the
    // block ends in a return.
    missingId: {
      id = R.id.activities_layout;
      // The search runs under rootView. The declared type fixes the inferred cast, so a view with
      // this id but another class throws ClassCastException here rather than breaking.
      ConstraintLayout activitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitiesLayout == null) {
        break missingId;
      }

      id = R.id.activities_layout_bottom;
      ConstraintLayout activitiesLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (activitiesLayoutBottom == null) {
        break missingId;
      }

      id = R.id.activities_newcomer_layout;
      ConstraintLayout activitiesNewcomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitiesNewcomerLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      // The AppBarLayout and the CoordinatorLayout bound below are found by id anywhere under the
      // root, whatever their nesting.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.blJinGangContainer;
      BLLinearLayout blJinGangContainer = ViewBindings.findChildViewById(rootView, id);
      if (blJinGangContainer == null) {
        break missingId;
      }

      id = R.id.blinkLayout;
      FrameLayout blinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (blinkLayout == null) {
        break missingId;
      }

      id = R.id.btn_go;
      // btnGo and btnSearch are held as different types, BLTextView and TextView, so each view in
      // the layout must match the type it is assigned to.
      BLTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_home;
      CoordinatorLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // A CountDownView from the shared widget package. It must sit in this layout under the id
      // countdown_view.
      CountDownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.hintVf;
      ViewFlipper hintFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hintFlipper == null) {
        break missingId;
      }

      id = R.id.hot_commend_viewpager;
      // The field hotCommendViewpager is bound from the id hot_commend_viewpager. The indicator
      // below comes from a differently spelled id, hot_recommend_magic_indicator.
      ViewPager2 hotCommendViewpager = ViewBindings.findChildViewById(rootView, id);
      if (hotCommendViewpager == null) {
        break missingId;
      }

      id = R.id.hot_recommend_magic_indicator;
      MagicIndicator hotRecommendMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendMagicIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorLine;
      BLView indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.iv_active_bg;
      ImageView ivActiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveBg == null) {
        break missingId;
      }

      id = R.id.iv_active_bottom;
      ImageView ivActiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveBottom == null) {
        break missingId;
      }

      id = R.id.iv_home_skeleton;
      // Each lookup is independent: finding one view never implies another exists, so every id
      // gets its own null check.
      ImageView ivHomeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_newcomer_icon;
      ImageView ivNewcomerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcomerIcon == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.line;
      // Guidelines are found the same way as ordinary views and cast to Guideline.
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_no_network;
      // llNoNetwork and newcomerActivitiesCountdownLayout are the two LinearLayout children. They
      // are kept apart only by their ids.
      LinearLayout llNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.newcomer_activities_countdown_layout;
      LinearLayout newcomerActivitiesCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (newcomerActivitiesCountdownLayout == null) {
        break missingId;
      }

      id = R.id.newcomer_activities_login;
      BLTextView newcomerActivitiesLogin = ViewBindings.findChildViewById(rootView, id);
      if (newcomerActivitiesLogin == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      // The QMUIPullRefreshLayout is required like every other view. There is no optional branch
      // in this method.
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rlIndicatorContainer;
      BLRelativeLayout rlIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rvJinGangRecyclerView;
      RecyclerView rvJinGangRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvJinGangRecyclerView == null) {
        break missingId;
      }

      id = R.id.split_line;
      Guideline splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.topExpandAdsXBanner;
      // The field topExpandAdsXBanner takes the id topExpandAdsXBanner unchanged.
      Banner topExpandAdsXBanner = ViewBindings.findChildViewById(rootView, id);
      if (topExpandAdsXBanner == null) {
        break missingId;
      }

      id = R.id.tv_activities_newcomer_countdown;
      TextView tvActivitiesNewcomerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesNewcomerCountdown == null) {
        break missingId;
      }

      id = R.id.tvActivitiesNewcomerTitle;
      TextView tvActivitiesNewcomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesNewcomerTitle == null) {
        break missingId;
      }

      id = R.id.tvActivitiesTitle;
      RobotoBoldFontTextView tvActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvNewcomerContent;
      // Last lookup; reaching the next statement means all 38 ids resolved.
      RobotoBoldFontTextView tvNewcomerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout at this point, so a root of another type fails only
      // after all the child lookups have passed.
      return new FragmentHomeTabNewBinding((ConstraintLayout) rootView, activitiesLayout,
          activitiesLayoutBottom, activitiesNewcomerLayout, appbarLayout, blJinGangContainer,
          blinkLayout, btnGo, btnSearch, clHome, countdownView, hintFlipper, hotCommendViewpager,
          hotRecommendMagicIndicator, indicatorLine, inputArea, ivActiveBg, ivActiveBottom,
          ivHomeSkeleton, ivIcon, ivImg, ivNewcomerIcon, ivTopBg, line, line2, llNoNetwork,
          lottieView, newcomerActivitiesCountdownLayout, newcomerActivitiesLogin, pullRefreshLayout,
          rlIndicatorContainer, rvJinGangRecyclerView, splitLine, topExpandAdsXBanner,
          tvActivitiesNewcomerCountdown, tvActivitiesNewcomerTitle, tvActivitiesTitle, tvDes,
          tvNewcomerContent);
    }
    // The String named missingId shares its name with the label, which Java allows because labels
    // and variables have separate namespaces. If, for example, ivIcon is the first null lookup, id
    // holds R.id.iv_icon, and every id listed after it was never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view surfaces as a NullPointerException whose message carries the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
