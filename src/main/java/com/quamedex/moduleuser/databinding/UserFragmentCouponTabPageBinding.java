/*
 * Binds the user_fragment_coupon_tab_page layout: a ConstraintLayout root with a coupon
 * RecyclerView and a pull-refresh layout. Both inflate overloads end in bind, which looks up the
 * two children by id and throws with the absent id's name instead of returning a partial binding.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentCouponTabPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView couponListView;

  /**
   * Looked up by the id pull_refresh_layout, not by an id named refreshLayout.
   */
  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  private UserFragmentCouponTabPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponListView, @NonNull QMUIPullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.couponListView = couponListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentCouponTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent-derived layout params and is left
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentCouponTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_coupon_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentCouponTabPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.couponListView;
      RecyclerView couponListView = ViewBindings.findChildViewById(rootView, id);
      if (couponListView == null) {
        break missingId;
      }

      // If couponListView was found but this id is absent, id now holds pull_refresh_layout and
      // the message names it.
      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new UserFragmentCouponTabPageBinding((ConstraintLayout) rootView, couponListView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
