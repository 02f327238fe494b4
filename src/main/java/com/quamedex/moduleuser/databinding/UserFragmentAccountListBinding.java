/*
 * Binds the user_fragment_account_list layout: a FrameLayout root containing a RecyclerView, a
 * pull-refresh layout and an ImageView. inflate creates the view tree and passes it to bind. bind
 * finds the three children by id in order and, if one is absent, throws with that id's resource
 * name.
 */
package com.quamedex.moduleuser.databinding;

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
import com.quamedex.moduleuser.R;

public final class UserFragmentAccountListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id accountListRV; toTopButton below comes from the id toTopActionButton.
   */
  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toTopButton;

  /**
   * Private; instances exist only through bind, whose final call must list the views in this
   * parameter order.
   */
  private UserFragmentAccountListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountList, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull ImageView toTopButton) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.refreshLayout = refreshLayout;
    this.toTopButton = toTopButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and attach is false; addView below attaches instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentAccountListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.accountListRV;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; the refresh layout and the
      // RecyclerView are both found inside it.
      return new UserFragmentAccountListBinding((FrameLayout) rootView, accountList, refreshLayout,
          toTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
