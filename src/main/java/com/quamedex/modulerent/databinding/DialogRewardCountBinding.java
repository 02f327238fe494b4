/*
 * Holds typed references to the views of the dialog_reward_count layout. inflate builds the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind looks up five
 * required children by id and returns a binding only if every one is present; otherwise it throws
 * a NullPointerException naming the first missing id.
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
import com.noober.background.view.BLTextView;

public final class DialogRewardCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the id content_view rather than a name matching this field.
   */
  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLLinearLayout llStepTips;

  /**
   * Typed as a plain TextView, so the view under reward_description only has to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView rewardDescription;

  @NonNull
  public final BLTextView tvNext;

  private DialogRewardCountBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull BLLinearLayout llStepTips, @NonNull TextView rewardDescription,
      @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.llStepTips = llStepTips;
    this.rewardDescription = rewardDescription;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so attaching happens once, through addView, and only when
    // requested; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and break to the error path on the first null, so
    // content_view is reported before iv_close when both are absent.
    missingId: {
      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.reward_description;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new DialogRewardCountBinding((FrameLayout) rootView, contentLayout, ivClose,
          llStepTips, rewardDescription, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
