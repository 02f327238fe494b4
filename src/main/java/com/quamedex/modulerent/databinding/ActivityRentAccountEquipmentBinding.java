/*
 * Binds the activity_rent_account_equipment layout, with a LinearLayout as root, to typed
 * references for seven child views: a search input area with its text field, search button and
 * clear icon, two RecyclerViews and a title bar. inflate builds the tree and passes it to bind.
 * bind resolves each id in order and builds the binding only when all of them are present;
 * otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityRentAccountEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoView;

  /**
   * Some field names are camel-cased forms of underscored ids: btnSearch is found by
   * R.id.btn_search and imgInputdel by R.id.img_inputdel, so renaming an id in the layout changes
   * the constant that the matching lookup uses.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imgInputdel;

  @NonNull
  public final BLLinearLayout inputArea;

  /**
   * rvCategory and rvEquipment are two distinct RecyclerViews, found by rv_category and
   * rv_equipment, and are bound independently of each other.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvEquipment;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRentAccountEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoView, @NonNull TextView btnSearch,
      @NonNull ImageView imgInputdel, @NonNull BLLinearLayout inputArea,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvEquipment,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.btnSearch = btnSearch;
    this.imgInputdel = imgInputdel;
    this.inputArea = inputArea;
    this.rvCategory = rvCategory;
    this.rvEquipment = rvEquipment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentAccountEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params while inflating; the root is added to it
   * afterwards, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityRentAccountEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rent_account_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentAccountEquipmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the failure. If
    // autoView, btn_search and img_inputdel resolve but inputArea does not, id equals
    // R.id.inputArea when the break runs, and that is the name reported.
    missingId: {
      id = R.id.autoView;
      AutoCompleteTextView autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img_inputdel;
      ImageView imgInputdel = ViewBindings.findChildViewById(rootView, id);
      if (imgInputdel == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_equipment;
      RecyclerView rvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type that getRoot
      // returns.
      return new ActivityRentAccountEquipmentBinding((LinearLayout) rootView, autoView, btnSearch,
          imgInputdel, inputArea, rvCategory, rvEquipment, titleBar);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
