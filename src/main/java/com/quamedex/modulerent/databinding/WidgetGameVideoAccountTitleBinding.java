/*
 * Binds the views of the widget_game_video_account_title layout to typed public fields, so callers
 * reach each child without looking it up themselves. inflate adds the layout's views to a parent
 * the caller supplies and then passes that same parent to bind. bind can also be called on its own
 * with a view that already holds these children. bind looks up each required id in a fixed order
 * and calls the private constructor only after all fourteen are found, so a finished binding never
 * has a null field. If a view is missing, bind throws a NullPointerException that names the first
 * id it could not find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class WidgetGameVideoAccountTitleBinding implements ViewBinding {
  /**
   * The view bind searched. When the binding comes from inflate, this is the caller's own parent,
   * not a view newly created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accountInfoArea;

  @NonNull
  public final RecyclerView accountTagsRecyclerView;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final LottieAnimationView collectAnimation;

  /**
   * Typed as BLFrameLayout here, while WidgetRentAccountDesc2Binding binds the same id as a
   * BLConstraintLayout. Each binding matches only its own layout's class for the id.
   */
  @NonNull
  public final BLFrameLayout accountEquipmentLayout;

  @NonNull
  public final BLLinearLayout freeTrialLayout;

  @NonNull
  public final BLRelativeLayout shareContainer;

  @NonNull
  public final AppCompatTextView collectText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final BLTextView rentText;

  @NonNull
  public final RobotoRegularFontTextView shareText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way in is through bind. bind has already checked every argument against
   * null, and the constructor stores each one as given.
   */
  private WidgetGameVideoAccountTitleBinding(@NonNull View rootView,
      @NonNull LinearLayout accountInfoArea, @NonNull RecyclerView accountTagsRecyclerView,
      @NonNull LinearLayout bottomActions, @NonNull LinearLayout collectContainer,
      @NonNull LottieAnimationView collectAnimation,
      @NonNull BLFrameLayout accountEquipmentLayout, @NonNull BLLinearLayout freeTrialLayout,
      @NonNull BLRelativeLayout shareContainer, @NonNull AppCompatTextView collectText,
      @NonNull TextView priceText, @NonNull TextView originalPriceText,
      @NonNull BLTextView rentText, @NonNull RobotoRegularFontTextView shareText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountInfoArea = accountInfoArea;
    this.accountTagsRecyclerView = accountTagsRecyclerView;
    this.bottomActions = bottomActions;
    this.collectContainer = collectContainer;
    this.collectAnimation = collectAnimation;
    this.accountEquipmentLayout = accountEquipmentLayout;
    this.freeTrialLayout = freeTrialLayout;
    this.shareContainer = shareContainer;
    this.collectText = collectText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.rentText = rentText;
    this.shareText = shareText;
    this.titleText = titleText;
  }

  /**
   * Returns the searched root. For an inflate-made binding, this is the parent passed to inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGameVideoAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check fails early with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why they are found by
    // searching parent rather than by using the returned view.
    inflater.inflate(R.layout.widget_game_video_account_title, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetGameVideoAccountTitleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup and breaks out of the labeled block on null. Only the
    // return inside the block avoids the throw below it.
    missingId: {
      id = R.id.account_info_area;
      // findChildViewById is generic, so its result is cast on assignment. A view with this id but
      // a different class throws ClassCastException here instead of the missing-view error.
      LinearLayout accountInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoArea == null) {
        break missingId;
      }

      id = R.id.accountTagsRV;
      RecyclerView accountTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountTagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_actions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.collectContainer;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.lav_collect;
      LottieAnimationView collectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (collectAnimation == null) {
        break missingId;
      }

      id = R.id.ll_account_equipment;
      BLFrameLayout accountEquipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEquipmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      BLLinearLayout freeTrialLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialLayout == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      BLRelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      // Example: if the nine earlier views are found but tv_price is not, id still holds
      // R.id.tv_price when the block is left. The message then ends with a resource name of the
      // form package:id/tv_price.
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      BLTextView rentText = ViewBindings.findChildViewById(rootView, id);
      if (rentText == null) {
        break missingId;
      }

      id = R.id.tvShare;
      RobotoRegularFontTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list. Three LinearLayouts and
      // three plain TextViews share types, so swapping two of them would still compile but would
      // bind the wrong views.
      return new WidgetGameVideoAccountTitleBinding(rootView, accountInfoArea, accountTagsRecyclerView,
          bottomActions, collectContainer, collectAnimation, accountEquipmentLayout,
          freeTrialLayout, shareContainer, collectText, priceText, originalPriceText, rentText,
          shareText, titleText);
    }
    // Only the first missing id in lookup order is reported, because the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
