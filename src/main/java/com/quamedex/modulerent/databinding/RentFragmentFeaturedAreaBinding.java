/*
 * Implements ViewBinding by returning the QMUIPullRefreshLayout kept in rootView; the layout root
 * is itself that refresh container.
 */
package com.quamedex.modulerent.databinding;

import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;

public final class RentFragmentFeaturedAreaBinding implements ViewBinding {
  private QMUIPullRefreshLayout rootView;

  @Override
  public QMUIPullRefreshLayout getRoot() {
    return rootView;
  }
}
