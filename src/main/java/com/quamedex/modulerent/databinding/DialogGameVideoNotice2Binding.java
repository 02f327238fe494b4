/*
 * Binds the dialog_game_video_notice2 layout, with a FrameLayout as root, to a content container,
 * a close icon, a step-tips container and a memo text view. inflate creates the tree, optionally
 * adds it to parent, and hands it to bind. bind resolves content_view, iv_close, ll_step_tips and
 * tv_accountMemo in that order, and only when all four are found does it build the binding;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class DialogGameVideoNotice2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.content_view, the same id name DialogCommentsBinding uses for its content_view
   * field; here the field name is camel-cased instead.
   */
  @NonNull
  public final BLLinearLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLLinearLayout llStepTips;

  @NonNull
  public final TextView tvAccountMemo;

  private DialogGameVideoNotice2Binding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout contentView, @NonNull ImageView ivClose,
      @NonNull BLLinearLayout llStepTips, @NonNull TextView tvAccountMemo) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.llStepTips = llStepTips;
    this.tvAccountMemo = tvAccountMemo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation.
   */
  @NonNull
  public static DialogGameVideoNotice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_video_notice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameVideoNotice2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // If content_view and iv_close resolve but ll_step_tips does not, id equals R.id.ll_step_tips
    // at the break, and tv_accountMemo is never looked up.
    missingId: {
      id = R.id.content_view;
      BLLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_step_tips;
      BLLinearLayout llStepTips = ViewBindings.findChildViewById(rootView, id);
      if (llStepTips == null) {
        break missingId;
      }

      id = R.id.tv_accountMemo;
      TextView tvAccountMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMemo == null) {
        break missingId;
      }

      // The cast needs the root view to be a FrameLayout, the type that getRoot returns.
      return new DialogGameVideoNotice2Binding((FrameLayout) rootView, contentView, ivClose,
          llStepTips, tvAccountMemo);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
