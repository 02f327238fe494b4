/*
 * Gives typed, non-null access to the six views of the lottery-code dialog layout. Both inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each required id among the root's descendants in alphabetical
 * order of id name. It either builds an instance holding every view or throws a
 * NullPointerException naming the first id it could not find. Fields are final, so an instance
 * stays tied to the one view tree it was bound from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLTextView;

public final class DialogLotteryCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so binding a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.close; field names here do not always match their ids.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from R.id.ll_bottom_action.
   */
  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final RecyclerView lotteryCodeRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BLTextView buyAgainTv;

  @NonNull
  public final BLTextView reviewLotteryTv;

  private DialogLotteryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout bottomActionLayout,
      @NonNull RecyclerView lotteryCodeRv, @NonNull NestedScrollView scrollView,
      @NonNull BLTextView buyAgainTv, @NonNull BLTextView reviewLotteryTv) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.bottomActionLayout = bottomActionLayout;
    this.lotteryCodeRv = lotteryCodeRv;
    this.scrollView = scrollView;
    this.buyAgainTv = buyAgainTv;
    this.reviewLotteryTv = reviewLotteryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout parameters, while attaching
    // stays false so the call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_lottery_code, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.lotteryCodeRv;
      RecyclerView lotteryCodeRv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCodeRv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_buy_again;
      BLTextView buyAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainTv == null) {
        break missingId;
      }

      id = R.id.tv_review_lottery;
      BLTextView reviewLotteryTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewLotteryTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so no public field is null.
      return new DialogLotteryCodeBinding((ConstraintLayout) rootView, closeIcon, bottomActionLayout,
          lotteryCodeRv, scrollView, buyAgainTv, reviewLotteryTv);
    }
    // Converts the numeric id of the failed lookup into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
