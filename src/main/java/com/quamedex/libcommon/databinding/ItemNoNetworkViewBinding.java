/*
 * Binds the item_no_network_view layout, whose children are inflated straight into a
 * caller-supplied parent: inflate adds them to that parent, then bind uses the parent itself as
 * the root. bind finds the refresh container, image and text view by id in that order, builds the
 * binding only when all three exist, and otherwise throws a NullPointerException naming the first
 * missing resource.
 */
package com.quamedex.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.R;
import com.noober.background.view.BLFrameLayout;

public final class ItemNoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLFrameLayout refreshContainer;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final RobotoRegularFontTextView noNetworkText;

  private ItemNoNetworkViewBinding(@NonNull View rootView,
      @NonNull BLFrameLayout refreshContainer, @NonNull ImageView networkImage,
      @NonNull RobotoRegularFontTextView noNetworkText) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.networkImage = networkImage;
    this.noNetworkText = noNetworkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // A parent is required because the layout's views are added to it; a null parent fails here
    // with the message "parent".
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to root, so root, not inflate's return
    // value, is what gets bound.
    inflater.inflate(R.layout.item_no_network_view, root);
    return bind(root);
  }

  @NonNull
  public static ItemNoNetworkViewBinding bind(@NonNull View rootView) {
    // id holds the id of the first missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.ffRefreshContainer;
      BLFrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.ivNoNetworkImg;
      ImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.tvNoNetworkText;
      RobotoRegularFontTextView noNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkText == null) {
        break missingId;
      }

      return new ItemNoNetworkViewBinding(rootView, refreshContainer, networkImage, noNetworkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
