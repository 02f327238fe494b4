/*
 * Binds the fragment_treasure_record_state_list layout. The inflate methods inflate the resource
 * and pass its root to bind. bind looks up a pull-to-refresh container and a RecyclerView by id
 * and wraps them together with the ConstraintLayout root. bind either returns a binding with every
 * field set or throws, so callers can use the public fields without null checks.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulehome.R;

public final class FragmentTreasureRecordStateListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout whose
   * root is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.pullRefreshLayout and set once in the constructor, so it is non-null on any
   * binding bind returns.
   */
  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView treasureListRv;

  private FragmentTreasureRecordStateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull RecyclerView treasureListRv) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.treasureListRv = treasureListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreasureRecordStateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreasureRecordStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root itself comes back, with layout params from parent when
    // parent is non-null; attaching is done afterwards with addView when requested.
    View root = inflater.inflate(R.layout.fragment_treasure_record_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreasureRecordStateListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding the id being searched; reaching the
    // return means both lookups succeeded.
    missingId: {
      id = R.id.pullRefreshLayout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.treasureListRv;
      RecyclerView treasureListRv = ViewBindings.findChildViewById(rootView, id);
      if (treasureListRv == null) {
        break missingId;
      }

      return new FragmentTreasureRecordStateListBinding((ConstraintLayout) rootView,
          pullRefreshLayout, treasureListRv);
    }
    // Reached only through a break, and getResourceName gives the id in package:type/entry form so
    // the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
