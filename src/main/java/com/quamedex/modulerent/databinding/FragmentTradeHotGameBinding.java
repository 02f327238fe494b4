/*
 * Gives typed access to the three views of fragment_trade_hot_game: a RecyclerView, a
 * QMUIPullRefreshLayout and an ImageView named toTopActionButton. inflate builds the layout
 * detached, adds it to parent when asked, then calls bind. bind looks up the ids in order and
 * throws NullPointerException naming the first one it does not find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

public final class FragmentTradeHotGameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final QMUIPullRefreshLayout refreshLayout;

  public final ImageView toTopActionButton;

  private FragmentTradeHotGameBinding(FrameLayout rootView,
      RecyclerView recyclerView, QMUIPullRefreshLayout refreshLayout,
      ImageView toTopActionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toTopActionButton = toTopActionButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTradeHotGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTradeHotGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand means bind always receives the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_hot_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; the cast runs only after all three lookups succeed.
   */
  public static FragmentTradeHotGameBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toTopActionButton;
      ImageView toTopActionButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopActionButton == null) {
        break missingId;
      }

      return new FragmentTradeHotGameBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          toTopActionButton);
    }
    // id holds whichever lookup failed, for example refreshLayout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
