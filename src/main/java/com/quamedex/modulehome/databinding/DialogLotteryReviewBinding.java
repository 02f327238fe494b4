/*
 * Gives typed access to the five views of the lottery-review dialog layout, including two Lottie
 * animation views and a recycler. Inflation through either inflate overload ends in bind. bind
 * resolves each id in alphabetical order of id name and returns an instance only when all five are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.modulehome.R;

public final class DialogLotteryReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from R.id.fireWorkView, while lotteryAnimation below comes from R.id.lotteryView; both
   * are LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView fireWorkView;

  /**
   * Bound from R.id.linearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView lotteryAnimation;

  @NonNull
  public final RecyclerView numScrollRecycler;

  private DialogLotteryReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LottieAnimationView fireWorkView,
      @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView lotteryAnimation,
      @NonNull RecyclerView numScrollRecycler) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fireWorkView = fireWorkView;
    this.contentLayout = contentLayout;
    this.lotteryAnimation = lotteryAnimation;
    this.numScrollRecycler = numScrollRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottery_review, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so the root is added here; a true attachToParent
      // therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryReviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.fireWorkView;
      LottieAnimationView fireWorkView = ViewBindings.findChildViewById(rootView, id);
      if (fireWorkView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lotteryView;
      LottieAnimationView lotteryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimation == null) {
        break missingId;
      }

      id = R.id.numScrollRecycler;
      RecyclerView numScrollRecycler = ViewBindings.findChildViewById(rootView, id);
      if (numScrollRecycler == null) {
        break missingId;
      }

      // All five lookups succeeded here; the cast assumes the root view itself is a
      // ConstraintLayout.
      return new DialogLotteryReviewBinding((ConstraintLayout) rootView, closeIcon, fireWorkView,
          contentLayout, lotteryAnimation, numScrollRecycler);
    }
    // Reports the id that was being looked up when the block was left, turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
