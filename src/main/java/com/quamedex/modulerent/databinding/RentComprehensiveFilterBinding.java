/*
 * Wraps the views of a filter panel with three options: LinearLayouts llComprehensive, llPriceAsc
 * and llPriceDesc, together with the text views tvComprehensive, tvPriceAsc and tvPriceDesc.
 * FragmentHomeHotGameBinding.bind calls bind here on the child view it finds under id
 * layoutComprehensive. A view missing inside this panel therefore surfaces as this method's
 * NullPointerException while the outer bind is still running. There is no inflate method, so the
 * panel is always bound from an already inflated view.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class RentComprehensiveFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both fields are given the cast root.
   */
  public final LinearLayout container;

  public final BLLinearLayout contentContainer;

  public final LinearLayout llComprehensive;

  public final LinearLayout llPriceAsc;

  public final LinearLayout llPriceDesc;

  public final RobotoRegularFontTextView tvComprehensive;

  public final RobotoRegularFontTextView tvPriceAsc;

  public final RobotoRegularFontTextView tvPriceDesc;

  private RentComprehensiveFilterBinding(LinearLayout rootView,
      LinearLayout container, BLLinearLayout contentContainer,
      LinearLayout llComprehensive, LinearLayout llPriceAsc,
      LinearLayout llPriceDesc, RobotoRegularFontTextView tvComprehensive,
      RobotoRegularFontTextView tvPriceAsc,
      RobotoRegularFontTextView tvPriceDesc) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.llComprehensive = llComprehensive;
    this.llPriceAsc = llPriceAsc;
    this.llPriceDesc = llPriceDesc;
    this.tvComprehensive = tvComprehensive;
    this.tvPriceAsc = tvPriceAsc;
    this.tvPriceDesc = tvPriceDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RentComprehensiveFilterBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked; the root is not found by id because findChildViewById looks only
      // below it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentContainer;
      BLLinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.llComprehensive;
      LinearLayout llComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (llComprehensive == null) {
        break missingId;
      }

      id = R.id.llPriceAsc;
      LinearLayout llPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (llPriceAsc == null) {
        break missingId;
      }

      id = R.id.llPriceDesc;
      LinearLayout llPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvComprehensive;
      RobotoRegularFontTextView tvComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tvPriceAsc;
      RobotoRegularFontTextView tvPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAsc == null) {
        break missingId;
      }

      id = R.id.tvPriceDesc;
      RobotoRegularFontTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // container is passed twice, once for rootView and once for the container field.
      return new RentComprehensiveFilterBinding(container, container,
          contentContainer, llComprehensive, llPriceAsc, llPriceDesc, tvComprehensive, tvPriceAsc,
          tvPriceDesc);
    }
    // Reached only through a break, with id set to the first absent view, for example tvPriceAsc
    // when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
