/*
 * Binds the user_dialog_receive_coupon layout: a ConstraintLayout root holding an inner
 * BLLinearLayout, a close icon, a coupon RecyclerView, a Lottie animation view and a bold title.
 * The one-argument inflate delegates to the three-argument one, which inflates and then calls
 * bind. bind looks up the five children by id in a fixed order and throws with the name of the
 * first id it cannot find.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserDialogReceiveCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id bll_root inside the root, so it is a child container, not the ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final BLLinearLayout bllRoot;

  /**
   * Bound from the id close; couponList and loadingAnimation come from coupon_recyclerview and
   * lottieImage.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RobotoBoldFontTextView titleText;

  private UserDialogReceiveCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout bllRoot, @NonNull ImageView closeButton,
      @NonNull RecyclerView couponList, @NonNull LottieAnimationView loadingAnimation,
      @NonNull RobotoBoldFontTextView titleText) {
    this.rootView = rootView;
    this.bllRoot = bllRoot;
    this.closeButton = closeButton;
    this.couponList = couponList;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_receive_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogReceiveCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bll_root;
      BLLinearLayout bllRoot = ViewBindings.findChildViewById(rootView, id);
      if (bllRoot == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break leaves it on the view that could not be
      // found; with both bll_root and close absent, bll_root is reported.
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coupon_recyclerview;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.lottieImage;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoBoldFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UserDialogReceiveCouponBinding((ConstraintLayout) rootView, bllRoot, closeButton,
          couponList, loadingAnimation, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
