/*
 * Binds the five views of the shop-info dialog layout, whose root is a BLConstraintLayout, to
 * typed fields. Both inflate overloads end in bind. bind searches the root's descendants for each
 * id in alphabetical order of id name and either returns a complete instance or throws a
 * NullPointerException naming the first id not found.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogShopInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a BLConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Bound from R.id.btnGotoShop.
   */
  @NonNull
  public final BLTextView gotoShopBtn;

  /**
   * Bound from R.id.ivClose; shopIcon below comes from R.id.ivShopIcon.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shopIcon;

  /**
   * Bound from R.id.ivShopTitle as a RobotoMediumFontTextView; a view of another type under that
   * id fails with ClassCastException when assigned.
   */
  @NonNull
  public final RobotoMediumFontTextView shopTitleTv;

  /**
   * Bound from R.id.tvShopName.
   */
  @NonNull
  public final RobotoRegularFontTextView shopNameTv;

  private DialogShopInfoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView gotoShopBtn, @NonNull ImageView closeIcon, @NonNull ImageView shopIcon,
      @NonNull RobotoMediumFontTextView shopTitleTv,
      @NonNull RobotoRegularFontTextView shopNameTv) {
    this.rootView = rootView;
    this.gotoShopBtn = gotoShopBtn;
    this.closeIcon = closeIcon;
    this.shopIcon = shopIcon;
    this.shopTitleTv = shopTitleTv;
    this.shopNameTv = shopNameTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_shop_info, parent, false);
    if (attachToParent) {
      // Added manually; this needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnGotoShop;
      BLTextView gotoShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoShopBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivShopIcon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.ivShopTitle;
      RobotoMediumFontTextView shopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleTv == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      RobotoRegularFontTextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // Only reached once all five views were found.
      return new DialogShopInfoBinding((BLConstraintLayout) rootView, gotoShopBtn, closeIcon,
          shopIcon, shopTitleTv, shopNameTv);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
