/*
 * Gives typed access to the rent-order list screen under a FrameLayout root: a RecyclerView, its
 * pull-to-refresh container and a scroll-to-top image. inflate builds the tree and calls bind,
 * which finds the three children in order and throws with the name of the first missing id.
 */
package com.quamedex.moduleuser.databinding;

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

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentRentOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopButton;

  private UserFragmentRentOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountList, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull ImageView toTopButton) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.refreshLayout = refreshLayout;
    this.toTopButton = toTopButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentRentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_fragment_rent_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentRentOrderListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the error path, with id set to the lookup that
    // failed.
    missingId: {
      // Ids differ from field names: accountListRV fills accountList and toTopActionButton fills
      // toTopButton.
      id = R.id.accountListRV;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top-level view must be a FrameLayout;
      // the refresh layout, by contrast, is found as a child.
      return new UserFragmentRentOrderListBinding((FrameLayout) rootView, accountList, refreshLayout,
          toTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
