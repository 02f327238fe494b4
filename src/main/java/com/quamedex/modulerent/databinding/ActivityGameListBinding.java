/*
 * Binds the views of the activity_game_list layout to typed fields, so callers reach each view
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every required child by id in a fixed order and wraps the two included layouts in their own
 * binding classes. Only after all of that does it call the private constructor, so an instance
 * never holds a null reference. The first id that is not found stops binding with a
 * NullPointerException naming that id's resource.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.nested.NestedLinearLayout;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Holds one final reference per required view, set once in the constructor, so a binding keeps
 * pointing at the views that existed when bind ran even if the tree is changed later.
 */
public final class ActivityGameListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind obtains it by casting the view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BLTextView btnGo;

  @NonNull
  public final ConstraintLayout couponBallLayout;

  @NonNull
  public final RobotoRegularFontTextView filterHot;

  @NonNull
  public final ImageView ivBackTopic;

  @NonNull
  public final ImageView ivComprehensive;

  @NonNull
  public final ImageView ivFilterPrice;

  @NonNull
  public final ImageView ivImg;

  /**
   * A nested binding rather than a view: the views inside the included layout are reached through
   * its own fields, and its root is the view found under R.id.layoutComprehensive.
   */
  @NonNull
  public final RentComprehensiveFilterBinding layoutComprehensive;

  /**
   * Nested binding for the included layout found under R.id.layoutFilter; reach its inner views
   * through this object, not through this class.
   */
  @NonNull
  public final RentGoodsFilterBinding layoutFilter;

  @NonNull
  public final LinearLayout llNoNetwork;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final ImageView rankLogo;

  @NonNull
  public final BLConstraintLayout ranksLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedLinearLayout rentScreeningFragment;

  @NonNull
  public final LinearLayout rlComprehensive;

  @NonNull
  public final LinearLayout rlFilterContainer;

  /**
   * titleBar and titleBar2 share a type but come from separate ids, R.id.titleBar and
   * R.id.titleBar2, and both must exist for bind to succeed.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TitleBar titleBar2;

  @NonNull
  public final ImageView toTopActionButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @NonNull
  public final RobotoRegularFontTextView tvComprehensive;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RobotoRegularFontTextView tvFilter;

  @NonNull
  public final RobotoBoldFontTextView tvGoUse;

  @NonNull
  public final RobotoBoldFontTextView tvLeastCoupon;

  @NonNull
  public final RobotoBoldFontTextView tvTitleNew;

  @NonNull
  public final RobotoBoldFontTextView tvTitleNewCount;

  @NonNull
  public final RobotoBoldFontTextView tvTitleRank;

  @NonNull
  public final RobotoRegularFontTextView tvTitleRankDesc;

  @NonNull
  public final BLConstraintLayout upNewLayout;

  @NonNull
  public final ImageView upNewLogo;

  private ActivityGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull BLTextView btnGo,
      @NonNull ConstraintLayout couponBallLayout, @NonNull RobotoRegularFontTextView filterHot,
      @NonNull ImageView ivBackTopic, @NonNull ImageView ivComprehensive,
      @NonNull ImageView ivFilterPrice, @NonNull ImageView ivImg,
      @NonNull RentComprehensiveFilterBinding layoutComprehensive,
      @NonNull RentGoodsFilterBinding layoutFilter, @NonNull LinearLayout llNoNetwork,
      @NonNull LottieAnimationView loadingAnim,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull ImageView rankLogo,
      @NonNull BLConstraintLayout ranksLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedLinearLayout rentScreeningFragment, @NonNull LinearLayout rlComprehensive,
      @NonNull LinearLayout rlFilterContainer, @NonNull TitleBar titleBar,
      @NonNull TitleBar titleBar2, @NonNull ImageView toTopActionButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topBarLayout,
      @NonNull LinearLayout topicLayout, @NonNull RecyclerView topicRecyclerView,
      @NonNull RobotoRegularFontTextView tvComprehensive, @NonNull TextView tvDes,
      @NonNull RobotoRegularFontTextView tvFilter, @NonNull RobotoBoldFontTextView tvGoUse,
      @NonNull RobotoBoldFontTextView tvLeastCoupon, @NonNull RobotoBoldFontTextView tvTitleNew,
      @NonNull RobotoBoldFontTextView tvTitleNewCount,
      @NonNull RobotoBoldFontTextView tvTitleRank,
      @NonNull RobotoRegularFontTextView tvTitleRankDesc,
      @NonNull BLConstraintLayout upNewLayout, @NonNull ImageView upNewLogo) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnGo = btnGo;
    this.couponBallLayout = couponBallLayout;
    this.filterHot = filterHot;
    this.ivBackTopic = ivBackTopic;
    this.ivComprehensive = ivComprehensive;
    this.ivFilterPrice = ivFilterPrice;
    this.ivImg = ivImg;
    this.layoutComprehensive = layoutComprehensive;
    this.layoutFilter = layoutFilter;
    this.llNoNetwork = llNoNetwork;
    this.loadingAnim = loadingAnim;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rankLogo = rankLogo;
    this.ranksLayout = ranksLayout;
    this.recyclerView = recyclerView;
    this.rentScreeningFragment = rentScreeningFragment;
    this.rlComprehensive = rlComprehensive;
    this.rlFilterContainer = rlFilterContainer;
    this.titleBar = titleBar;
    this.titleBar2 = titleBar2;
    this.toTopActionButton = toTopActionButton;
    this.toolbar = toolbar;
    this.topBarLayout = topBarLayout;
    this.topicLayout = topicLayout;
    this.topicRecyclerView = topicRecyclerView;
    this.tvComprehensive = tvComprehensive;
    this.tvDes = tvDes;
    this.tvFilter = tvFilter;
    this.tvGoUse = tvGoUse;
    this.tvLeastCoupon = tvLeastCoupon;
    this.tvTitleNew = tvTitleNew;
    this.tvTitleNewCount = tvTitleNewCount;
    this.tvTitleRank = tvTitleRank;
    this.tvTitleRankDesc = tvTitleRankDesc;
    this.upNewLayout = upNewLayout;
    this.upNewLogo = upNewLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level ConstraintLayout, typed narrower than View so callers can use
    // ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // anywhere; the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are generated for that
   * parent type; attaching is done by hand afterwards. When attachToParent is true the parent must
   * be non-null, otherwise parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_game_list, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind then throws for a missing view, the root
      // is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout; it must be a ConstraintLayout or the cast in
   * the final constructor call throws ClassCastException. ViewBindings.findChildViewById searches
   * the root's descendants, so each id must belong to a view below the root, not to the root
   * itself.
   */
  @NonNull
  public static ActivityGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block label and the later local String share the name missingId without clashing,
    // because labels and variables live in separate namespaces. The success path returns from
    // inside the block, so the code after it runs only after a break.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that failed.
      // For example, if appbarLayout and btn_go are found but couponBallLayout is not, id is
      // R.id.couponBallLayout when control leaves the block.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_go;
      BLTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.couponBallLayout;
      ConstraintLayout couponBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponBallLayout == null) {
        break missingId;
      }

      id = R.id.filter_hot;
      RobotoRegularFontTextView filterHot = ViewBindings.findChildViewById(rootView, id);
      if (filterHot == null) {
        break missingId;
      }

      id = R.id.ivBackTopic;
      ImageView ivBackTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTopic == null) {
        break missingId;
      }

      id = R.id.ivComprehensive;
      ImageView ivComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (ivComprehensive == null) {
        break missingId;
      }

      id = R.id.ivFilterPrice;
      ImageView ivFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterPrice == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layoutComprehensive;
      // The included layout is looked up as a plain View and checked for null before being passed
      // on, because the nested binding's bind takes it as its own root.
      View layoutComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (layoutComprehensive == null) {
        break missingId;
      }
      // This nested bind runs before the lookups that follow, so it sees the included subtree
      // before the remaining views of this layout have been checked.
      RentComprehensiveFilterBinding binding_layoutComprehensive = RentComprehensiveFilterBinding.bind(layoutComprehensive);

      id = R.id.layoutFilter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      RentGoodsFilterBinding binding_layoutFilter = RentGoodsFilterBinding.bind(layoutFilter);

      id = R.id.ll_no_network;
      LinearLayout llNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rankLogo;
      ImageView rankLogo = ViewBindings.findChildViewById(rootView, id);
      if (rankLogo == null) {
        break missingId;
      }

      id = R.id.ranksLayout;
      BLConstraintLayout ranksLayout = ViewBindings.findChildViewById(rootView, id);
      if (ranksLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rent_screening_fragment;
      NestedLinearLayout rentScreeningFragment = ViewBindings.findChildViewById(rootView, id);
      if (rentScreeningFragment == null) {
        break missingId;
      }

      id = R.id.rlComprehensive;
      LinearLayout rlComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (rlComprehensive == null) {
        break missingId;
      }

      id = R.id.rlFilterContainer;
      LinearLayout rlFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar2;
      TitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.topicRecyclerView;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvComprehensive;
      RobotoRegularFontTextView tvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      RobotoRegularFontTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvGoUse;
      RobotoBoldFontTextView tvGoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUse == null) {
        break missingId;
      }

      id = R.id.tvLeastCoupon;
      RobotoBoldFontTextView tvLeastCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastCoupon == null) {
        break missingId;
      }

      id = R.id.tvTitleNew;
      RobotoBoldFontTextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNew == null) {
        break missingId;
      }

      id = R.id.tvTitleNewCount;
      RobotoBoldFontTextView tvTitleNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNewCount == null) {
        break missingId;
      }

      id = R.id.tvTitleRank;
      RobotoBoldFontTextView tvTitleRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRank == null) {
        break missingId;
      }

      id = R.id.tvTitleRankDesc;
      RobotoRegularFontTextView tvTitleRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRankDesc == null) {
        break missingId;
      }

      id = R.id.upNewLayout;
      BLConstraintLayout upNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (upNewLayout == null) {
        break missingId;
      }

      id = R.id.upNewLogo;
      ImageView upNewLogo = ViewBindings.findChildViewById(rootView, id);
      if (upNewLogo == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point; the cast is the only remaining step that
      // can fail, and it fails when the given root is not a ConstraintLayout.
      return new ActivityGameListBinding((ConstraintLayout) rootView, appbarLayout, btnGo,
          couponBallLayout, filterHot, ivBackTopic, ivComprehensive, ivFilterPrice, ivImg,
          binding_layoutComprehensive, binding_layoutFilter, llNoNetwork, loadingAnim,
          pullRefreshLayout, rankLogo, ranksLayout, recyclerView, rentScreeningFragment,
          rlComprehensive, rlFilterContainer, titleBar, titleBar2, toTopActionButton, toolbar,
          topBarLayout, topicLayout, topicRecyclerView, tvComprehensive, tvDes, tvFilter, tvGoUse,
          tvLeastCoupon, tvTitleNew, tvTitleNewCount, tvTitleRank, tvTitleRankDesc, upNewLayout,
          upNewLogo);
    }
    // Resources.getResourceName returns the full "package:type/entry" name, so in the example
    // above the message ends in id/couponBallLayout, which tells a maintainer exactly which view
    // to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a resource or inflation exception, so
    // code that wants to handle a broken layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
