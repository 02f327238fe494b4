/*
 * Gives typed access to the shop-list screen under a ConstraintLayout root: a search input area
 * with its edit text and button, a pull-to-refresh layout, a RecyclerView and an image view. Both
 * inflate overloads end in bind, which looks up the six children one at a time and builds the
 * binding only after all of them are found. The first absent view stops the search and is reported
 * by its resource name.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserFragmentMineShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final BLLinearLayout inputArea;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView shopList;

  @NonNull
  public final ImageView userImageView;

  private UserFragmentMineShopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchButton, @NonNull AppCompatEditText searchEditText,
      @NonNull BLLinearLayout inputArea, @NonNull QMUIPullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView shopList, @NonNull ImageView userImageView) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.inputArea = inputArea;
    this.pullRefreshLayout = pullRefreshLayout;
    this.shopList = shopList;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMineShopListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentMineShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.user_fragment_mine_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentMineShopListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break from any check lands after this block with id still set to the view that was
    // missing, so the later lookups are skipped.
    missingId: {
      id = R.id.btn_search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Order decides what gets reported: if btn_search is present but et_search is absent, id was
      // last set to et_search, and that is the name in the exception.
      id = R.id.et_search;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // Field names differ from ids here: the recyclerView id fills shopList.
      id = R.id.recyclerView;
      RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.user_imageview;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top-level view must be a
      // ConstraintLayout.
      return new UserFragmentMineShopListBinding((ConstraintLayout) rootView, searchButton,
          searchEditText, inputArea, pullRefreshLayout, shopList, userImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
