/*
 * Maps the dialog_video_minus_count layout onto a FrameLayout root and four typed children: a
 * content container, two image views and a notice text. inflate creates the layout and passes its
 * root to bind. bind checks content_view, iv_close_countdown, iv_roate and tv_video_notice in that
 * order and builds the binding once all four exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogVideoMinusCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final ImageView ivCloseCountdown;

  /**
   * Field and id keep the spelling iv_roate; the id must match the layout exactly or bind throws.
   */
  @NonNull
  public final ImageView ivRoate;

  @NonNull
  public final TextView tvVideoNotice;

  private DialogVideoMinusCountBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull ImageView ivCloseCountdown,
      @NonNull ImageView ivRoate, @NonNull TextView tvVideoNotice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCloseCountdown = ivCloseCountdown;
    this.ivRoate = ivRoate;
    this.tvVideoNotice = tvVideoNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoMinusCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_video_minus_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoMinusCountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first null lookup breaks here to the error path; for example, a layout without iv_roate
    // fails after content_view and iv_close_countdown were found, and the message names iv_roate.
    missingId: {
      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_countdown;
      ImageView ivCloseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCountdown == null) {
        break missingId;
      }

      id = R.id.iv_roate;
      ImageView ivRoate = ViewBindings.findChildViewById(rootView, id);
      if (ivRoate == null) {
        break missingId;
      }

      id = R.id.tv_video_notice;
      TextView tvVideoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNotice == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new DialogVideoMinusCountBinding((FrameLayout) rootView, contentLayout,
          ivCloseCountdown, ivRoate, tvVideoNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
