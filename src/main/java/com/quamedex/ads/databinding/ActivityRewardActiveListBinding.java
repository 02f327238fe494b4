/*
 * Wraps an inflated layout in typed, non-null view references so callers avoid repeated lookups.
 * Both inflate overloads lead into bind. bind resolves each required child by id and either builds
 * the binding or throws, naming the first view it could not find. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as the container field.
 */
package com.quamedex.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.ads.R;
import com.quamedex.libcommon.widget.titilebar.TitleBar;

public final class ActivityRewardActiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rewardListView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  private ActivityRewardActiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rewardListView, @NonNull ConstraintLayout container,
      @NonNull TitleBar titleBar, @NonNull ConstraintLayout titleBarLayout) {
    this.rootView = rootView;
    this.rewardListView = rewardListView;
    this.container = container;
    this.titleBar = titleBar;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardActiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardActiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with false lets the parent generate the root's layout
    // params, and attachment stays under attachToParent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reward_active_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardActiveListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rewardListView;
      RecyclerView rewardListView = ViewBindings.findChildViewById(rootView, id);
      if (rewardListView == null) {
        break missingId;
      }

      // The container field is the root view itself rather than a looked-up child, so it is the
      // same object that getRoot returns.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new ActivityRewardActiveListBinding((ConstraintLayout) rootView, rewardListView,
          container, titleBar, titleBarLayout);
    }
    // id still holds the lookup that failed. For example, if rewardListView was found but titleBar
    // is absent, the message ends with the titleBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
