/*
 * Builds and binds the search tab screen: a title bar, an input area with a search button, a
 * clear-history image, and three sections for history, hot and recommended searches, each with a
 * LinearLayout wrapper and a RecyclerView. inflate creates the tree from R.layout.rent_search_tab
 * and passes its root to bind. bind looks up the ten children in a fixed order and throws on the
 * first one not found. The returned object is the one holder of these references for the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class RentSearchTabBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imgClearHistory;

  @NonNull
  public final BLLinearLayout inputArea;

  /**
   * Wrapper layouts for the history, hot and recommended sections are bound apart from the three
   * RecyclerViews, so all six ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final LinearLayout llRecommendSearch;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final RecyclerView rvRecommendSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TitleBar titleBar;

  private RentSearchTabBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull ImageView imgClearHistory, @NonNull BLLinearLayout inputArea,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llHotSearch,
      @NonNull LinearLayout llRecommendSearch, @NonNull RecyclerView rvHotSearch,
      @NonNull RecyclerView rvRecommendSearch, @NonNull RecyclerView rvSearchHistory,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imgClearHistory = imgClearHistory;
    this.inputArea = inputArea;
    this.llHistory = llHistory;
    this.llHotSearch = llHotSearch;
    this.llRecommendSearch = llRecommendSearch;
    this.rvHotSearch = rvHotSearch;
    this.rvRecommendSearch = rvRecommendSearch;
    this.rvSearchHistory = rvSearchHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot() to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the root view itself; attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rent_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RentSearchTabBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // With btn_search present but img_clear_history and title_bar both absent, the checks stop
      // at img_clear_history, so only that name appears in the message.
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img_clear_history;
      ImageView imgClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgClearHistory == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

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

      id = R.id.ll_recommend_search;
      LinearLayout llRecommendSearch = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendSearch == null) {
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

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new RentSearchTabBinding((LinearLayout) rootView, btnSearch, imgClearHistory,
          inputArea, llHistory, llHotSearch, llRecommendSearch, rvHotSearch, rvRecommendSearch,
          rvSearchHistory, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
