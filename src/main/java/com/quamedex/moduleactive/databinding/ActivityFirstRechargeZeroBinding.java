/*
 * Binds the activity_first_recharge_zero layout, rooted at a ConstraintLayout, to eight typed
 * child view fields. inflate creates the view tree and passes its root to bind, and callers may
 * also call bind on a root they already hold. bind checks each id in a fixed order and builds the
 * object only after all eight are found, so a built instance holds no null view. The first missing
 * view stops binding with a NullPointerException that names its resource.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.CountDownView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;

public final class ActivityFirstRechargeZeroBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a root that is not a ConstraintLayout throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout countDownTimeLayout;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final ImageView ivZeroBg;

  @NonNull
  public final RobotoBoldFontTextView ruleView;

  /**
   * A JudgeNestedScrollView here, while ActivityActiveDiscountBinding reads the same id name as a
   * CoordinatorLayout, so code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final JudgeNestedScrollView scrollViewLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final RecyclerView zeroRecyclerView;

  /**
   * Private, so instances come only from bind, which has already rejected nulls.
   */
  private ActivityFirstRechargeZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout countDownTimeLayout, @NonNull CountDownView countDownView,
      @NonNull ImageView ivZeroBg, @NonNull RobotoBoldFontTextView ruleView,
      @NonNull JudgeNestedScrollView scrollViewLayout, @NonNull TitleBar titleBar,
      @NonNull FrameLayout titleLayout, @NonNull RecyclerView zeroRecyclerView) {
    this.rootView = rootView;
    this.countDownTimeLayout = countDownTimeLayout;
    this.countDownView = countDownView;
    this.ivZeroBg = ivZeroBg;
    this.ruleView = ruleView;
    this.scrollViewLayout = scrollViewLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.zeroRecyclerView = zeroRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and a manual addView keeps the returned view as the layout root, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_first_recharge_zero, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The return inside the block means the lines after it run only when a lookup has failed.
    missingId: {
      // If countDownTimeLayout and zeroRecyclerView were both absent, only countDownTimeLayout
      // would be reported, because checking stops at the first null.
      id = R.id.countDownTimeLayout;
      FrameLayout countDownTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeLayout == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ivZeroBg;
      ImageView ivZeroBg = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBg == null) {
        break missingId;
      }

      id = R.id.ruleView;
      RobotoBoldFontTextView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      JudgeNestedScrollView scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.zeroRecyclerView;
      RecyclerView zeroRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zeroRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityFirstRechargeZeroBinding((ConstraintLayout) rootView,
          countDownTimeLayout, countDownView, ivZeroBg, ruleView, scrollViewLayout, titleBar,
          titleLayout, zeroRecyclerView);
    }
    // Yields package:type/entry, so a missing zeroRecyclerView gives a message ending with
    // id/zeroRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
