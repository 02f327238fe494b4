/*
 * Exposes the required children of a layout that combines a pull-to-refresh container, a list, a
 * loading animation, a placeholder widget and two included filter sections, each as a typed final
 * field. The inflate overloads build the view tree and hand its root to bind. Bind resolves each
 * child by id in a fixed order, binds the two included sub-layouts, and passes everything to the
 * private constructor. The first id that cannot be found ends bind with an exception naming it,
 * and no instance is created.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.nested.NestedLinearLayout;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

/**
 * Instances hold view references only and stay meaningful only as long as the bound tree.
 */
public final class ActivityNewOrRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView filterHot;

  @NonNull
  public final ImageView ivComprehensive;

  @NonNull
  public final ImageView ivFilterPrice;

  /**
   * The binding of an included sub-layout rather than a view; this class reuses the same two
   * filter binding types as the other binding in this package.
   */
  @NonNull
  public final RentComprehensiveFilterBinding layoutComprehensive;

  @NonNull
  public final RentGoodsFilterBinding layoutFilter;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final EmptyWidget placeNotLogin;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedLinearLayout rentScreeningFragment;

  @NonNull
  public final LinearLayout rlComprehensive;

  @NonNull
  public final LinearLayout rlFilterContainer;

  /**
   * Read from the id titleBar, not title_bar as in the other binding in this package.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView toTopActionButton;

  @NonNull
  public final RobotoRegularFontTextView tvComprehensive;

  @NonNull
  public final RobotoRegularFontTextView tvFilter;

  /**
   * Stores references only, because bind has already checked that each one is non-null.
   */
  private ActivityNewOrRankListBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoRegularFontTextView filterHot, @NonNull ImageView ivComprehensive,
      @NonNull ImageView ivFilterPrice, @NonNull RentComprehensiveFilterBinding layoutComprehensive,
      @NonNull RentGoodsFilterBinding layoutFilter, @NonNull LottieAnimationView loadingAnim,
      @NonNull EmptyWidget placeNotLogin, @NonNull QMUIPullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedLinearLayout rentScreeningFragment,
      @NonNull LinearLayout rlComprehensive, @NonNull LinearLayout rlFilterContainer,
      @NonNull TitleBar titleBar, @NonNull ImageView toTopActionButton,
      @NonNull RobotoRegularFontTextView tvComprehensive,
      @NonNull RobotoRegularFontTextView tvFilter) {
    this.rootView = rootView;
    this.filterHot = filterHot;
    this.ivComprehensive = ivComprehensive;
    this.ivFilterPrice = ivFilterPrice;
    this.layoutComprehensive = layoutComprehensive;
    this.layoutFilter = layoutFilter;
    this.loadingAnim = loadingAnim;
    this.placeNotLogin = placeNotLogin;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.rentScreeningFragment = rentScreeningFragment;
    this.rlComprehensive = rlComprehensive;
    this.rlFilterContainer = rlFilterContainer;
    this.titleBar = titleBar;
    this.toTopActionButton = toTopActionButton;
    this.tvComprehensive = tvComprehensive;
    this.tvFilter = tvFilter;
  }

  /**
   * Returns the stored root as a LinearLayout, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static ActivityNewOrRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ActivityNewOrRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is always the layout's own top view; when a parent
    // is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_or_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, on the complete tree.
    return bind(root);
  }

  /**
   * The passed view must be this layout's root and a LinearLayout, and every lookup searches only
   * below it.
   */
  @NonNull
  public static ActivityNewOrRankListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception below.
    int id;
    // id is reassigned before every lookup, so the handler after the block reports whichever
    // lookup broke out; for example, if loadingAnim is absent, the first five checks pass and both
    // filter bindings are already built when the exception is thrown.
    missingId: {
      id = R.id.filter_hot;
      RobotoRegularFontTextView filterHot = ViewBindings.findChildViewById(rootView, id);
      if (filterHot == null) {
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

      id = R.id.layoutComprehensive;
      View layoutComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (layoutComprehensive == null) {
        break missingId;
      }
      // Binds the included sub-layout at once; any exception from that call leaves bind directly.
      RentComprehensiveFilterBinding binding_layoutComprehensive = RentComprehensiveFilterBinding.bind(layoutComprehensive);

      id = R.id.layoutFilter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      RentGoodsFilterBinding binding_layoutFilter = RentGoodsFilterBinding.bind(layoutFilter);

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.placeNotLogin;
      EmptyWidget placeNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (placeNotLogin == null) {
        break missingId;
      }

      // Field names need not match ids: pull_refresh_layout feeds pullRefreshLayout, and
      // recycler_view feeds recyclerView.
      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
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

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      id = R.id.tvComprehensive;
      RobotoRegularFontTextView tvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      RobotoRegularFontTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; same-typed neighbours such as
      // ivComprehensive and ivFilterPrice would swap without a compile error.
      return new ActivityNewOrRankListBinding((LinearLayout) rootView, filterHot,
          ivComprehensive, ivFilterPrice, binding_layoutComprehensive, binding_layoutFilter,
          loadingAnim, placeNotLogin, pullRefreshLayout, recyclerView, rentScreeningFragment,
          rlComprehensive, rlFilterContainer, titleBar, toTopActionButton, tvComprehensive,
          tvFilter);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
