/*
 * Binds the activity_active_discount layout to typed fields, so callers reach its sixteen child
 * views without repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already hold. bind looks up each child id in a fixed order.
 * The private constructor runs only after every lookup has succeeded, so a built instance never
 * holds a null view. A missing view ends binding with a NullPointerException that names the view's
 * resource.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.CountDownView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityActiveDiscountBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind and is cast to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id appbarLayout, so the field name and the id differ.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final FrameLayout countDownTimeLayout;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final MagicIndicator discountMagicIndicator;

  @NonNull
  public final ViewPager discountViewpager;

  /**
   * hideTitleBar and titleBar share the TitleBar type but are read from separate ids, so each
   * holds its own view.
   */
  @NonNull
  public final TitleBar hideTitleBar;

  @NonNull
  public final ImageView ivZeroBg;

  /**
   * A FrameLayout despite its name; the MagicIndicator instance is discountMagicIndicator.
   */
  @NonNull
  public final FrameLayout magicIndicator;

  @NonNull
  public final RobotoBoldFontTextView ruleView;

  @NonNull
  public final CoordinatorLayout scrollViewLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout viewpagerContainer;

  /**
   * Private, so bind is the only shown way to get an instance; the references are stored as given,
   * with no further checks.
   */
  private ActivityActiveDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull FrameLayout countDownTimeLayout, @NonNull CountDownView countDownView,
      @NonNull MagicIndicator discountMagicIndicator, @NonNull ViewPager discountViewpager,
      @NonNull TitleBar hideTitleBar, @NonNull ImageView ivZeroBg,
      @NonNull FrameLayout magicIndicator, @NonNull RobotoBoldFontTextView ruleView,
      @NonNull CoordinatorLayout scrollViewLayout, @NonNull TitleBar titleBar,
      @NonNull FrameLayout titleLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout viewpagerContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapseLayout = collapseLayout;
    this.countDownTimeLayout = countDownTimeLayout;
    this.countDownView = countDownView;
    this.discountMagicIndicator = discountMagicIndicator;
    this.discountViewpager = discountViewpager;
    this.hideTitleBar = hideTitleBar;
    this.ivZeroBg = ivZeroBg;
    this.magicIndicator = magicIndicator;
    this.ruleView = ruleView;
    this.scrollViewLayout = scrollViewLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the returned view as the layout root;
    // LayoutInflater would return the parent if asked to attach. A given parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_active_discount, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The return sits inside the block, so the code after the block runs only when a lookup has
    // failed.
    missingId: {
      // Checking stops at the first miss: if both appbarLayout and toolbar were absent, the error
      // names appbarLayout and toolbar is never looked up.
      id = R.id.appbarLayout;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapseLayout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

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

      id = R.id.discountMagicIndicator;
      MagicIndicator discountMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discountMagicIndicator == null) {
        break missingId;
      }

      id = R.id.discountViewpager;
      ViewPager discountViewpager = ViewBindings.findChildViewById(rootView, id);
      if (discountViewpager == null) {
        break missingId;
      }

      id = R.id.hideTitleBar;
      TitleBar hideTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (hideTitleBar == null) {
        break missingId;
      }

      id = R.id.ivZeroBg;
      ImageView ivZeroBg = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBg == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      FrameLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ruleView;
      RobotoBoldFontTextView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      CoordinatorLayout scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerContainer;
      ConstraintLayout viewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, which meets the constructor's
      // @NonNull parameters.
      return new ActivityActiveDiscountBinding((ConstraintLayout) rootView, appbar, collapseLayout,
          countDownTimeLayout, countDownView, discountMagicIndicator, discountViewpager,
          hideTitleBar, ivZeroBg, magicIndicator, ruleView, scrollViewLayout, titleBar,
          titleLayout, toolbar, topLayout, viewpagerContainer);
    }
    // getResourceName returns the full package:type/entry form, so for a missing countDownView the
    // message ends with id/countDownView after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it; binding fails outright rather than
    // returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
