/*
 * Binds the user_fragment_coupon_related_shelf layout: a ConstraintLayout root holding a Lottie
 * animation view, a pull-refresh layout and a RecyclerView. The one-argument inflate passes a null
 * parent and no attaching to the three-argument one, which inflates and calls bind. bind looks up
 * the three children by id and throws with the name of the first id it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentCouponRelatedShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id loadingAnim; shelfRecyclerView comes from the id of the same name.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView shelfRecyclerView;

  private UserFragmentCouponRelatedShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull RecyclerView shelfRecyclerView) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.refreshLayout = refreshLayout;
    this.shelfRecyclerView = shelfRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentCouponRelatedShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentCouponRelatedShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; addView below attaches instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_coupon_related_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentCouponRelatedShelfBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so the exception names the absent view; if loadingAnim and
      // shelfRecyclerView are both absent, loadingAnim is reported.
      id = R.id.loadingAnim;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Field refreshLayout is bound to id pull_refresh_layout. Renaming the id requires
      // changing this line.
      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shelfRecyclerView;
      RecyclerView shelfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shelfRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new UserFragmentCouponRelatedShelfBinding((ConstraintLayout) rootView, loadingAnimation,
          refreshLayout, shelfRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
