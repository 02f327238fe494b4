/*
 * Binds the ten views of the splash permission dialog layout: a title, phone and storage title and
 * description texts, an icon, positive and negative buttons and two linear layouts. Both inflate
 * overloads inflate the layout and pass its root to bind. bind searches the root's descendants for
 * each id in alphabetical order of id name. It returns an instance only when all ten are found;
 * otherwise a NullPointerException names the first id that was not. Six of its ids are the same
 * ones the privacy dialog binding looks up.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogSplashApplyPermissionBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot, distinct from the dialogRootView child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Bound from R.id.dialogRootView, a BLLinearLayout below the real root.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final ImageView richIcon;

  @NonNull
  public final BLTextView negativeBtn;

  /**
   * Bound from R.id.permission_phone_desc; phoneTitleTv below comes from
   * R.id.permission_phone_title.
   */
  @NonNull
  public final TextView phoneDescTv;

  @NonNull
  public final TextView phoneTitleTv;

  /**
   * Bound from R.id.permission_storage_desc; storageTitleTv below comes from
   * R.id.permission_storage_title.
   */
  @NonNull
  public final TextView storageDescTv;

  @NonNull
  public final TextView storageTitleTv;

  @NonNull
  public final BLTextView positiveBtn;

  /**
   * Bound from R.id.tvDialogTitle, the same id the privacy binding uses for its title.
   */
  @NonNull
  public final TextView titleTv;

  private DialogSplashApplyPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView richIcon, @NonNull BLTextView negativeBtn,
      @NonNull TextView phoneDescTv, @NonNull TextView phoneTitleTv,
      @NonNull TextView storageDescTv, @NonNull TextView storageTitleTv,
      @NonNull BLTextView positiveBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogRootView = dialogRootView;
    this.richIcon = richIcon;
    this.negativeBtn = negativeBtn;
    this.phoneDescTv = phoneDescTv;
    this.phoneTitleTv = phoneTitleTv;
    this.storageDescTv = storageDescTv;
    this.storageTitleTv = storageTitleTv;
    this.positiveBtn = positiveBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // ConstraintLayout; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_splash_apply_permission, parent, false);
    if (attachToParent) {
      // The root is attached here instead, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashApplyPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.iv_rich_icon;
      ImageView richIcon = ViewBindings.findChildViewById(rootView, id);
      if (richIcon == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      BLTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      // The four permission text lookups sit between negativeBtn and positiveBtn because lookups
      // follow alphabetical id order.
      id = R.id.permission_phone_desc;
      TextView phoneDescTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescTv == null) {
        break missingId;
      }

      id = R.id.permission_phone_title;
      TextView phoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      id = R.id.permission_storage_desc;
      TextView storageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (storageDescTv == null) {
        break missingId;
      }

      id = R.id.permission_storage_title;
      TextView storageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storageTitleTv == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      BLTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All ten views were found; the cast still requires the root itself to be a
      // ConstraintLayout.
      return new DialogSplashApplyPermissionBinding((ConstraintLayout) rootView, bottomLayout,
          dialogRootView, richIcon, negativeBtn, phoneDescTv, phoneTitleTv, storageDescTv,
          storageTitleTv, positiveBtn, titleTv);
    }
    // Reports the id held when the block was left, as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
