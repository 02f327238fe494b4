/*
 * Binds the activity_video_full layout, with a RelativeLayout as root, to three views: a Banner, a
 * close button and a count indicator text view. inflate creates the tree and hands it to bind.
 * bind checks banner, then ivClose, then numIndicator, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLImageButton;
import com.youth.banner.Banner;

public final class ActivityVideoFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BLImageButton ivClose;

  /**
   * Uses the same id name as the indicator on the owner game detail screen, but the view type here
   * is RobotoMediumFontTextView.
   */
  @NonNull
  public final RobotoMediumFontTextView numIndicator;

  private ActivityVideoFullBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull BLImageButton ivClose, @NonNull RobotoMediumFontTextView numIndicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
    this.numIndicator = numIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; in
   * that case parent must not be null.
   */
  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // If banner resolves but ivClose does not, id stays at R.id.ivClose and numIndicator is never
    // looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      BLImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      RobotoMediumFontTextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ActivityVideoFullBinding((RelativeLayout) rootView, banner, ivClose, numIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
