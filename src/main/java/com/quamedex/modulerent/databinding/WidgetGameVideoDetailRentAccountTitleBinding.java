/*
 * Binds the eighteen required child views of widget_game_video_detail_rent_account_title to public
 * final fields. These include three head icon stacks, a buy-count progress bar, price and
 * treasure-price texts, and a viewing count. inflate adds the layout's views to a parent the
 * caller supplies and binds against that parent. bind alone works on any view whose children
 * already include these ids. bind looks up every id in a fixed order and builds the binding only
 * once all are found. The first absent id stops the search and is named in a NullPointerException,
 * and getRoot hands back whichever view was searched.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.HeadIconStackView;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;

public final class WidgetGameVideoDetailRentAccountTitleBinding implements ViewBinding {
  /**
   * The view bind searched. After inflate, this is the parent that was passed in rather than a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RobotoMediumFontTextView buyCountContentText;

  @NonNull
  public final ProgressBar buyCountProgress;

  @NonNull
  public final ImageView fireImage;

  /**
   * The three stacks share one type and are told apart only by their ids, headIconStack1 to
   * headIconStack3. Passing them to the constructor in another order would compile but would put a
   * stack behind the wrong field.
   */
  @NonNull
  public final HeadIconStackView firstHeadIconStack;

  @NonNull
  public final HeadIconStackView secondHeadIconStack;

  @NonNull
  public final HeadIconStackView thirdHeadIconStack;

  /**
   * BLFrameLayout, as in WidgetGameVideoAccountTitleBinding. WidgetRentAccountDesc2Binding binds
   * the same id as a BLConstraintLayout, so code handling both bindings cannot rely on one class
   * for it.
   */
  @NonNull
  public final BLFrameLayout accountEquipmentLayout;

  @NonNull
  public final LinearLayout greyBarLayout;

  @NonNull
  public final BLLinearLayout viewingLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView equipmentRecyclerView;

  @NonNull
  public final LinearLayout treasurePriceLayout;

  @NonNull
  public final RobotoBoldFontTextView treasurePriceText;

  @NonNull
  public final BLLinearLayout treasureProgressLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RobotoBoldFontTextView viewingNumText;

  /**
   * Called only from bind after every lookup has returned non-null. Each field therefore holds a
   * real view for as long as the binding lives, and the constructor itself checks nothing.
   */
  private WidgetGameVideoDetailRentAccountTitleBinding(@NonNull View rootView,
      @NonNull RobotoMediumFontTextView buyCountContentText,
      @NonNull ProgressBar buyCountProgress, @NonNull ImageView fireImage,
      @NonNull HeadIconStackView firstHeadIconStack,
      @NonNull HeadIconStackView secondHeadIconStack,
      @NonNull HeadIconStackView thirdHeadIconStack,
      @NonNull BLFrameLayout accountEquipmentLayout, @NonNull LinearLayout greyBarLayout,
      @NonNull BLLinearLayout viewingLayout, @NonNull LinearLayout priceLayout,
      @NonNull RecyclerView equipmentRecyclerView, @NonNull LinearLayout treasurePriceLayout,
      @NonNull RobotoBoldFontTextView treasurePriceText,
      @NonNull BLLinearLayout treasureProgressLayout, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView titleText,
      @NonNull RobotoBoldFontTextView viewingNumText) {
    this.rootView = rootView;
    this.buyCountContentText = buyCountContentText;
    this.buyCountProgress = buyCountProgress;
    this.fireImage = fireImage;
    this.firstHeadIconStack = firstHeadIconStack;
    this.secondHeadIconStack = secondHeadIconStack;
    this.thirdHeadIconStack = thirdHeadIconStack;
    this.accountEquipmentLayout = accountEquipmentLayout;
    this.greyBarLayout = greyBarLayout;
    this.viewingLayout = viewingLayout;
    this.priceLayout = priceLayout;
    this.equipmentRecyclerView = equipmentRecyclerView;
    this.treasurePriceLayout = treasurePriceLayout;
    this.treasurePriceText = treasurePriceText;
    this.treasureProgressLayout = treasureProgressLayout;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.titleText = titleText;
    this.viewingNumText = viewingNumText;
  }

  /**
   * For a binding made by inflate, this returns the caller's parent, so its other children come
   * with it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGameVideoDetailRentAccountTitleBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time. This throws with the message "parent"
    // before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root makes the inflater attach the views to it. bind must then search
    // parent, because no separate root view is kept.
    inflater.inflate(R.layout.widget_game_video_detail_rent_account_title, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetGameVideoDetailRentAccountTitleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    // id is set before each lookup and the block is left at the first null. Reaching the code
    // after the block therefore means id names the view that was not found.
    missingId: {
      id = R.id.buyCountContentTv;
      // findChildViewById searches beneath rootView by walking its children. If rootView is not a
      // ViewGroup, nothing is found and bind fails on this first id.
      RobotoMediumFontTextView buyCountContentText = ViewBindings.findChildViewById(rootView, id);
      if (buyCountContentText == null) {
        break missingId;
      }

      id = R.id.buyCountPd;
      ProgressBar buyCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (buyCountProgress == null) {
        break missingId;
      }

      id = R.id.fire_view;
      ImageView fireImage = ViewBindings.findChildViewById(rootView, id);
      if (fireImage == null) {
        break missingId;
      }

      // The stacks are looked up in order 1, 2, 3. If only the second is missing, the first
      // succeeds and the error names headIconStack2.
      id = R.id.headIconStack1;
      HeadIconStackView firstHeadIconStack = ViewBindings.findChildViewById(rootView, id);
      if (firstHeadIconStack == null) {
        break missingId;
      }

      id = R.id.headIconStack2;
      HeadIconStackView secondHeadIconStack = ViewBindings.findChildViewById(rootView, id);
      if (secondHeadIconStack == null) {
        break missingId;
      }

      id = R.id.headIconStack3;
      HeadIconStackView thirdHeadIconStack = ViewBindings.findChildViewById(rootView, id);
      if (thirdHeadIconStack == null) {
        break missingId;
      }

      // The result is cast to BLFrameLayout on assignment. A view with this id but another class
      // causes a ClassCastException rather than the missing-view error.
      id = R.id.ll_account_equipment;
      BLFrameLayout accountEquipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEquipmentLayout == null) {
        break missingId;
      }

      id = R.id.llGreyBar;
      LinearLayout greyBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_viewing;
      BLLinearLayout viewingLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewingLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rv_equipment;
      RecyclerView equipmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRecyclerView == null) {
        break missingId;
      }

      // The treasure price row, its text, and the treasure progress layout are three separate
      // required lookups. A layout without any one of them cannot be bound.
      id = R.id.treasurePriceLayout;
      LinearLayout treasurePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasurePriceLayout == null) {
        break missingId;
      }

      id = R.id.treasurePriceTv;
      RobotoBoldFontTextView treasurePriceText = ViewBindings.findChildViewById(rootView, id);
      if (treasurePriceText == null) {
        break missingId;
      }

      id = R.id.treasureProgressLayout;
      BLLinearLayout treasureProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasureProgressLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvViewingNum;
      RobotoBoldFontTextView viewingNumText = ViewBindings.findChildViewById(rootView, id);
      if (viewingNumText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several types repeat,
      // including three LinearLayouts, three TextViews, two RobotoBoldFontTextViews, two
      // BLLinearLayouts and the three stacks, so a swap would not be caught by the compiler.
      return new WidgetGameVideoDetailRentAccountTitleBinding(rootView, buyCountContentText,
          buyCountProgress, fireImage, firstHeadIconStack, secondHeadIconStack, thirdHeadIconStack,
          accountEquipmentLayout, greyBarLayout, viewingLayout, priceLayout, equipmentRecyclerView,
          treasurePriceLayout, treasurePriceText, treasureProgressLayout, priceText,
          originalPriceText, titleText, viewingNumText);
    }
    // Example: if a layout lacks only tvViewingNum, the first seventeen lookups succeed and id
    // still holds R.id.tvViewingNum. The message then ends with a resource name of the form
    // package:id/tvViewingNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
