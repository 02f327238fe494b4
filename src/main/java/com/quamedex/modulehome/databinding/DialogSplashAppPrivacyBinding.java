/*
 * Binds the seven views of the splash privacy dialog layout: a title, a body text, an icon,
 * positive and negative buttons and two linear layouts. Both inflate overloads inflate that layout
 * and pass its root to bind. bind resolves each id among the root's descendants in alphabetical
 * order of id name. It returns an instance only when all seven are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class DialogSplashAppPrivacyBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot; it is a different view from dialogRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bottom_layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Bound from R.id.dialogRootView, a BLLinearLayout found beneath the actual root, which is what
   * getRoot returns instead.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  /**
   * Bound from R.id.iv_rich_icon.
   */
  @NonNull
  public final ImageView richIcon;

  @NonNull
  public final BLTextView negativeBtn;

  @NonNull
  public final BLTextView positiveBtn;

  /**
   * Bound from R.id.tvDialogBody; titleTv below comes from R.id.tvDialogTitle.
   */
  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView titleTv;

  private DialogSplashAppPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView richIcon, @NonNull BLTextView negativeBtn,
      @NonNull BLTextView positiveBtn, @NonNull TextView bodyTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogRootView = dialogRootView;
    this.richIcon = richIcon;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.bodyTv = bodyTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind; the parent, if
    // any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_splash_app_privacy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding bind(@NonNull View rootView) {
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

      id = R.id.positiveBtn;
      BLTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogBody;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogSplashAppPrivacyBinding((ConstraintLayout) rootView, bottomLayout,
          dialogRootView, richIcon, negativeBtn, positiveBtn, bodyTv, titleTv);
    }
    // Turns the id of the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
