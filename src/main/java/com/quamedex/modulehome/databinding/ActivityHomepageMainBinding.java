/*
 * Turns the activity_homepage_main layout into typed references: a FrameLayout root plus eight
 * required child views, including a bottom bar, a tab pager and a floating comment panel. Callers
 * use inflate, which builds the tree and hands it to bind. bind looks up each child by ID in a
 * fixed order. It either returns a binding with every field set or throws a NullPointerException
 * naming the first ID it could not find. The binding keeps only these references and no other
 * state.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.SViewPager;
import com.quamedex.libcommon.widget.navigationbar.LottieBottomBarLayout;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLTextView;

public final class ActivityHomepageMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView floatClose;

  @NonNull
  public final LinearLayout layoutFloatComment;

  @NonNull
  public final LottieBottomBarLayout lottieBottomBar;

  @NonNull
  public final TextView orderNumTip;

  @NonNull
  public final FrameLayout replaceView;

  @NonNull
  public final SViewPager vpTabs;

  @NonNull
  public final BLTextView writeComment;

  private ActivityHomepageMainBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView floatClose, @NonNull LinearLayout layoutFloatComment,
      @NonNull LottieBottomBarLayout lottieBottomBar, @NonNull TextView orderNumTip,
      @NonNull FrameLayout replaceView, @NonNull SViewPager vpTabs,
      @NonNull BLTextView writeComment) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.floatClose = floatClose;
    this.layoutFloatComment = layoutFloatComment;
    this.lottieBottomBar = lottieBottomBar;
    this.orderNumTip = orderNumTip;
    this.replaceView = replaceView;
    this.vpTabs = vpTabs;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, so the returned root is the layout's own view in both
    // cases. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_homepage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. When a break leaves this labelled block, the code
    // after it therefore knows which view was absent.
    missingId: {
      id = R.id.card_view;
      // findChildViewById returns the match typed as the local variable. A view of another class
      // under this ID would fail with ClassCastException rather than reach the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.float_close;
      ImageView floatClose = ViewBindings.findChildViewById(rootView, id);
      if (floatClose == null) {
        break missingId;
      }

      id = R.id.layout_float_comment;
      LinearLayout layoutFloatComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatComment == null) {
        break missingId;
      }

      id = R.id.lottie_bottom_bar;
      LottieBottomBarLayout lottieBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lottieBottomBar == null) {
        break missingId;
      }

      id = R.id.order_num_tip;
      TextView orderNumTip = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTip == null) {
        break missingId;
      }

      id = R.id.replace_view;
      FrameLayout replaceView = ViewBindings.findChildViewById(rootView, id);
      if (replaceView == null) {
        break missingId;
      }

      id = R.id.vp_tabs;
      SViewPager vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      id = R.id.write_comment;
      BLTextView writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups found a view. The cast requires the
      // layout's top-level view to be a FrameLayout.
      return new ActivityHomepageMainBinding((FrameLayout) rootView, cardView, floatClose,
          layoutFloatComment, lottieBottomBar, orderNumTip, replaceView, vpTabs, writeComment);
    }
    // getResourceName turns the int ID back into its full resource name. For example, an absent
    // write_comment view gives a message ending in id/write_comment. Only the first absent view in
    // lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
