/*
 * Wraps one inflated layout and exposes each of its required child views as a typed final field,
 * so callers avoid repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. Bind looks up every child by resource id in a fixed order, wraps the two included
 * filter sections in their own binding objects, and passes everything to the private constructor.
 * Instances share no state, and each holds references into exactly one view tree. Because the
 * constructor is private, callers must go through inflate or bind, and bind throws an exception
 * naming the first id it cannot find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.nested.NestedLinearLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Holds only view references, with no listeners or other state, so an instance stays meaningful
 * only as long as the view tree it was bound to.
 */
public final class ActivityGamesearchBinding implements ViewBinding {
  /**
   * The top-level view of the layout; it is kept private and exposed through getRoot, which fixes
   * its type as LinearLayout for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoView;

  /**
   * Bound from the id data_rcy, so renaming this field does not change the layout id it reads.
   */
  @NonNull
  public final RecyclerView dataRecycler;

  @NonNull
  public final RobotoRegularFontTextView filterHot;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView imgClearHistory;

  @NonNull
  public final ImageView imgInputdel;

  @NonNull
  public final BLLinearLayout inputArea;

  @NonNull
  public final ImageView ivComprehensive;

  @NonNull
  public final ImageView ivFilterPrice;

  /**
   * Not a view but the binding of an included sub-layout, built in bind from the view found under
   * layoutComprehensive; reach that section's children through this object.
   */
  @NonNull
  public final RentComprehensiveFilterBinding layoutComprehensive;

  /**
   * Same pattern as layoutComprehensive: the binding of the sub-layout found under the id
   * layoutFilter.
   */
  @NonNull
  public final RentGoodsFilterBinding layoutFilter;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final FrameLayout llLocold;

  @NonNull
  public final LinearLayout llOptAction;

  @NonNull
  public final LinearLayout llRecommendSearch;

  @NonNull
  public final LinearLayout llSearchAction;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final NestedLinearLayout rentSearchFragment;

  @NonNull
  public final LinearLayout rlComprehensive;

  @NonNull
  public final LinearLayout rlFilterContainer;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final RecyclerView rvRecommendSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * Read from the id title_bar, while the other binding in this package reads titleBar, so this
   * layout must keep that exact id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView toTopActionButton;

  @NonNull
  public final RobotoRegularFontTextView tvClear;

  @NonNull
  public final RobotoRegularFontTextView tvComplete;

  @NonNull
  public final RobotoRegularFontTextView tvComprehensive;

  @NonNull
  public final RobotoRegularFontTextView tvFilter;

  @NonNull
  public final RobotoMediumFontTextView tvSearch;

  /**
   * Only stores its arguments; every null check happens in bind before this runs, which is why
   * each field can be declared NonNull.
   */
  private ActivityGamesearchBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoView, @NonNull RecyclerView dataRecycler,
      @NonNull RobotoRegularFontTextView filterHot, @NonNull LinearLayout historyLayout,
      @NonNull ImageView imgClearHistory, @NonNull ImageView imgInputdel,
      @NonNull BLLinearLayout inputArea, @NonNull ImageView ivComprehensive,
      @NonNull ImageView ivFilterPrice, @NonNull RentComprehensiveFilterBinding layoutComprehensive,
      @NonNull RentGoodsFilterBinding layoutFilter, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llHotSearch, @NonNull FrameLayout llLocold,
      @NonNull LinearLayout llOptAction, @NonNull LinearLayout llRecommendSearch,
      @NonNull LinearLayout llSearchAction, @NonNull LinearLayout llSearchResult,
      @NonNull NestedLinearLayout rentSearchFragment, @NonNull LinearLayout rlComprehensive,
      @NonNull LinearLayout rlFilterContainer, @NonNull RecyclerView rvHotSearch,
      @NonNull RecyclerView rvRecommendSearch, @NonNull RecyclerView rvSearchHistory,
      @NonNull TitleBar titleBar, @NonNull ImageView toTopActionButton,
      @NonNull RobotoRegularFontTextView tvClear, @NonNull RobotoRegularFontTextView tvComplete,
      @NonNull RobotoRegularFontTextView tvComprehensive,
      @NonNull RobotoRegularFontTextView tvFilter, @NonNull RobotoMediumFontTextView tvSearch) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.dataRecycler = dataRecycler;
    this.filterHot = filterHot;
    this.historyLayout = historyLayout;
    this.imgClearHistory = imgClearHistory;
    this.imgInputdel = imgInputdel;
    this.inputArea = inputArea;
    this.ivComprehensive = ivComprehensive;
    this.ivFilterPrice = ivFilterPrice;
    this.layoutComprehensive = layoutComprehensive;
    this.layoutFilter = layoutFilter;
    this.llHistory = llHistory;
    this.llHotSearch = llHotSearch;
    this.llLocold = llLocold;
    this.llOptAction = llOptAction;
    this.llRecommendSearch = llRecommendSearch;
    this.llSearchAction = llSearchAction;
    this.llSearchResult = llSearchResult;
    this.rentSearchFragment = rentSearchFragment;
    this.rlComprehensive = rlComprehensive;
    this.rlFilterContainer = rlFilterContainer;
    this.rvHotSearch = rvHotSearch;
    this.rvRecommendSearch = rvRecommendSearch;
    this.rvSearchHistory = rvSearchHistory;
    this.titleBar = titleBar;
    this.toTopActionButton = toTopActionButton;
    this.tvClear = tvClear;
    this.tvComplete = tvComplete;
    this.tvComprehensive = tvComprehensive;
    this.tvFilter = tvFilter;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the same LinearLayout on every call, and the narrowed return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument overload when the layout will be added to a known parent.
   */
  @NonNull
  public static ActivityGamesearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityGamesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_gamesearch, parent, false);
    // Adding the view by hand after inflation gives the same tree as attaching during inflation,
    // but keeps root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach runs the lookups on the finished tree, and a missing id
    // throws here just as it would from a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, including one built elsewhere; the root
   * itself must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityGamesearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception below.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the one that failed; for example, if inputArea is absent, the six earlier lookups succeed,
    // the exception names inputArea's id, and the later ids are never checked.
    missingId: {
      id = R.id.autoView;
      // The lookup searches below rootView, and the result is cast to the declared type at this
      // assignment, so a view of another type under this id fails with ClassCastException instead
      // of reaching the missing-id handler.
      AutoCompleteTextView autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.data_rcy;
      RecyclerView dataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dataRecycler == null) {
        break missingId;
      }

      id = R.id.filter_hot;
      RobotoRegularFontTextView filterHot = ViewBindings.findChildViewById(rootView, id);
      if (filterHot == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.img_clear_history;
      ImageView imgClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgClearHistory == null) {
        break missingId;
      }

      id = R.id.img_inputdel;
      ImageView imgInputdel = ViewBindings.findChildViewById(rootView, id);
      if (imgInputdel == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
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
      // Looked up as a plain View, because only the nested binding needs its concrete structure.
      View layoutComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (layoutComprehensive == null) {
        break missingId;
      }
      // Binds the included sub-layout right away, so its own views are resolved before the outer
      // lookups continue; any exception from that call leaves this method directly rather than
      // through the handler below.
      RentComprehensiveFilterBinding binding_layoutComprehensive = RentComprehensiveFilterBinding.bind(layoutComprehensive);

      id = R.id.layoutFilter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      // The second included sub-layout, bound the same way as soon as its view is found.
      RentGoodsFilterBinding binding_layoutFilter = RentGoodsFilterBinding.bind(layoutFilter);

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_hot_search;
      LinearLayout llHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHotSearch == null) {
        break missingId;
      }

      id = R.id.ll_locold;
      FrameLayout llLocold = ViewBindings.findChildViewById(rootView, id);
      if (llLocold == null) {
        break missingId;
      }

      id = R.id.ll_opt_action;
      LinearLayout llOptAction = ViewBindings.findChildViewById(rootView, id);
      if (llOptAction == null) {
        break missingId;
      }

      id = R.id.ll_recommend_search;
      LinearLayout llRecommendSearch = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_action;
      LinearLayout llSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (llSearchAction == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rent_search_fragment;
      NestedLinearLayout rentSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (rentSearchFragment == null) {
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

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.rv_recommend_search;
      RecyclerView rvRecommendSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      RobotoRegularFontTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      RobotoRegularFontTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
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

      id = R.id.tvSearch;
      RobotoMediumFontTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameters, since several neighbours share a type and a swap would still compile.
      return new ActivityGamesearchBinding((LinearLayout) rootView, autoView, dataRecycler,
          filterHot, historyLayout, imgClearHistory, imgInputdel, inputArea, ivComprehensive,
          ivFilterPrice, binding_layoutComprehensive, binding_layoutFilter, llHistory, llHotSearch,
          llLocold, llOptAction, llRecommendSearch, llSearchAction, llSearchResult,
          rentSearchFragment, rlComprehensive, rlFilterContainer, rvHotSearch, rvRecommendSearch,
          rvSearchHistory, titleBar, toTopActionButton, tvClear, tvComplete, tvComprehensive,
          tvFilter, tvSearch);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message points at a layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name appended; if tv_clear were missing, the
    // message would end with that entry's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
