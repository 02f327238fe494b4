/*
 * Holds typed references to the goods filter panel: confirm and reset containers, a content
 * container and a price RecyclerView. Only bind is offered, so the caller inflates the layout and
 * passes in its root. bind checks each required id in a fixed order and builds the object in one
 * step.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;

public final class RentGoodsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout confirmContainer;

  @NonNull
  public final BLLinearLayout contentContainer;

  @NonNull
  public final RecyclerView filterPriceRv;

  /**
   * Same object as the root view; bind takes it from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final BLFrameLayout resetContainer;

  private RentGoodsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull BLFrameLayout confirmContainer, @NonNull BLLinearLayout contentContainer,
      @NonNull RecyclerView filterPriceRv, @NonNull LinearLayout rootContainer,
      @NonNull BLFrameLayout resetContainer) {
    this.rootView = rootView;
    this.confirmContainer = confirmContainer;
    this.contentContainer = contentContainer;
    this.filterPriceRv = filterPriceRv;
    this.rootContainer = rootContainer;
    this.resetContainer = resetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentGoodsFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order fixes the reported id: with confirmContainer and filterPriceRV both absent, the
      // exception names confirmContainer, the first one checked.
      id = R.id.confirmContainer;
      BLFrameLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      BLLinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.filterPriceRV;
      RecyclerView filterPriceRv = ViewBindings.findChildViewById(rootView, id);
      if (filterPriceRv == null) {
        break missingId;
      }

      // The root itself needs no lookup, so it can never trigger the missing-id error; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.resetContainer;
      BLFrameLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      return new RentGoodsFilterBinding((LinearLayout) rootView, confirmContainer, contentContainer,
          filterPriceRv, rootContainer, resetContainer);
    }
    // id still holds the last id tried, so getResourceName turns that failed id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
