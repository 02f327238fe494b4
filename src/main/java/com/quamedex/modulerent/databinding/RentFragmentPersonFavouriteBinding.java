/*
 * Wraps the inflated person-favourite fragment layout and holds typed references to its
 * pull-to-refresh container, its RecyclerView and a to-top image button. The inflate overloads
 * build the view tree from R.layout.rent_fragment_person_favourite, attach it if asked, then pass
 * it to bind. bind resolves each child by id once and fails at the first one that is absent.
 * Callers keep the returned object and read its public final fields instead of searching the tree
 * again.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

public final class RentFragmentPersonFavouriteBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final ImageView toTopActionButton;

  private RentFragmentPersonFavouriteBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvDetails,
      @NonNull ImageView toTopActionButton) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvDetails = rvDetails;
    this.toTopActionButton = toTopActionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is the layout root rather than
    // parent, while parent still supplies LayoutParams. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rent_fragment_person_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentPersonFavouriteBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      return new RentFragmentPersonFavouriteBinding((FrameLayout) rootView, pullRefreshLayout,
          rvDetails, toTopActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
