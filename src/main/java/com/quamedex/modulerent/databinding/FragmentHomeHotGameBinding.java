/*
 * Holds typed references to the views of the fragment_home_hot_game layout, so callers reach them
 * without repeated lookups. A caller usually starts with inflate, which inflates the layout and
 * hands the root to bind; bind can also be called directly on a tree that is already inflated.
 * bind looks up each required id in a fixed order, wraps the two included sub-layouts in their own
 * bindings, and on success passes everything to the private constructor. Every field is final and
 * set only in that constructor, so a binding object never changes after it is created.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.nested.NestedLinearLayout;
import com.quamedex.modulerent.R;

public final class FragmentHomeHotGameBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedLinearLayout; getRoot returns it.
   */
  private final NestedLinearLayout rootView;

  public final RobotoRegularFontTextView filterHot;

  public final ImageView ivComprehensive;

  public final ImageView ivFilterPrice;

  /**
   * Built by RentComprehensiveFilterBinding.bind on the child view found under id
   * layoutComprehensive.
   */
  public final RentComprehensiveFilterBinding layoutComprehensive;

  /**
   * Built by RentGoodsFilterBinding.bind on the child view found under id layoutFilter.
   */
  public final RentGoodsFilterBinding layoutFilter;

  public final LottieAnimationView loadingAnim;

  public final RecyclerView recyclerView;

  /**
   * Found by an id search below the root, so it is a descendant view and not the same object as
   * rootView, even though both are NestedLinearLayout.
   */
  public final NestedLinearLayout rentHomeFragment;

  public final LinearLayout rlComprehensive;

  public final LinearLayout rlFilterContainer;

  public final ImageView toTopActionButton;

  public final RobotoRegularFontTextView tvComprehensive;

  public final RobotoRegularFontTextView tvFilter;

  private FragmentHomeHotGameBinding(NestedLinearLayout rootView,
      RobotoRegularFontTextView filterHot, ImageView ivComprehensive,
      ImageView ivFilterPrice, RentComprehensiveFilterBinding layoutComprehensive,
      RentGoodsFilterBinding layoutFilter, LottieAnimationView loadingAnim,
      RecyclerView recyclerView, NestedLinearLayout rentHomeFragment,
      LinearLayout rlComprehensive, LinearLayout rlFilterContainer,
      ImageView toTopActionButton, RobotoRegularFontTextView tvComprehensive,
      RobotoRegularFontTextView tvFilter) {
    this.rootView = rootView;
    this.filterHot = filterHot;
    this.ivComprehensive = ivComprehensive;
    this.ivFilterPrice = ivFilterPrice;
    this.layoutComprehensive = layoutComprehensive;
    this.layoutFilter = layoutFilter;
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.rentHomeFragment = rentHomeFragment;
    this.rlComprehensive = rlComprehensive;
    this.rlFilterContainer = rlFilterContainer;
    this.toTopActionButton = toTopActionButton;
    this.tvComprehensive = tvComprehensive;
    this.tvFilter = tvFilter;
  }

  @Override
  public NestedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  public static FragmentHomeHotGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeHotGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_home_hot_game, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedLinearLayout, but the cast runs only after all lookups succeed, so a
   * missing id is reported before a wrong root type.
   */
  public static FragmentHomeHotGameBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.filter_hot;
      RobotoRegularFontTextView filterHot = ViewBindings.findChildViewById(rootView, id);
      if (filterHot == null) {
        break missingId;
      }

      id = R.id.ivComprehensive;
      ImageView ivComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (ivComprehensive == null) {
        break missingId;
      }

      id = R.id.ivFilterPrice;
      ImageView ivFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterPrice == null) {
        break missingId;
      }

      id = R.id.layoutComprehensive;
      View layoutComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (layoutComprehensive == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // that bind before the ids after layoutComprehensive are checked here.
      RentComprehensiveFilterBinding binding_layoutComprehensive = RentComprehensiveFilterBinding.bind(layoutComprehensive);

      id = R.id.layoutFilter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      RentGoodsFilterBinding binding_layoutFilter = RentGoodsFilterBinding.bind(layoutFilter);

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rent_home_fragment;
      NestedLinearLayout rentHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (rentHomeFragment == null) {
        break missingId;
      }

      id = R.id.rlComprehensive;
      LinearLayout rlComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (rlComprehensive == null) {
        break missingId;
      }

      id = R.id.rlFilterContainer;
      LinearLayout rlFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterContainer == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      id = R.id.tvComprehensive;
      RobotoRegularFontTextView tvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      RobotoRegularFontTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      return new FragmentHomeHotGameBinding((NestedLinearLayout) rootView, filterHot,
          ivComprehensive, ivFilterPrice, binding_layoutComprehensive, binding_layoutFilter,
          loadingAnim, recyclerView, rentHomeFragment, rlComprehensive, rlFilterContainer,
          toTopActionButton, tvComprehensive, tvFilter);
    }
    // Reached only through a break; getResourceName turns the int id into its package-qualified
    // name, so a missing tvFilter is reported by that name and not by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
