/*
 * Binds the four views of the user_activity_consumer_details layout to typed final fields: a
 * pull-to-refresh container, a RecyclerView, a title bar and an image view. Callers go through
 * inflate or bind. bind checks each id in order and throws a NullPointerException naming the first
 * one missing, so a built binding has no null view.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityConsumerDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final QMUIPullRefreshLayout pullRefreshLayout;

  /**
   * Comes from rv_details, and toTopButton comes from toTopActionButton, so these field names
   * differ from the ids to search for in the layout.
   */
  public final RecyclerView detailsRecyclerView;

  public final TitleBar titleBar;

  public final ImageView toTopButton;

  private UserActivityConsumerDetailsBinding(LinearLayout rootView,
      QMUIPullRefreshLayout pullRefreshLayout,
      RecyclerView detailsRecyclerView, TitleBar titleBar,
      ImageView toTopButton) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.detailsRecyclerView = detailsRecyclerView;
    this.titleBar = titleBar;
    this.toTopButton = toTopButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityConsumerDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityConsumerDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_consumer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityConsumerDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      // The root cast runs last, so a layout whose outermost element is not a LinearLayout passes
      // every lookup and then throws ClassCastException.
      return new UserActivityConsumerDetailsBinding((LinearLayout) rootView, pullRefreshLayout,
          detailsRecyclerView, titleBar, toTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
