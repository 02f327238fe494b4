/*
 * Wraps the deposit-record list layout so callers reach its views through typed fields instead of
 * id lookups. inflate builds the view tree and hands it to bind, which finds the RecyclerView and
 * reuses the root, a QMUIPullRefreshLayout, as the refresh layout. If the list view is absent,
 * bind throws an exception that names its id.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentListDepositRecordBinding implements ViewBinding {
  @NonNull
  private final QMUIPullRefreshLayout rootView;

  @NonNull
  public final RecyclerView depositRecordsList;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  private UserFragmentListDepositRecordBinding(@NonNull QMUIPullRefreshLayout rootView,
      @NonNull RecyclerView depositRecordsList, @NonNull QMUIPullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.depositRecordsList = depositRecordsList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public QMUIPullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentListDepositRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.user_fragment_list_deposit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentListDepositRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.depositRecordsRV;
      RecyclerView depositRecordsList = ViewBindings.findChildViewById(rootView, id);
      if (depositRecordsList == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout, so the layout's top-level view must be a
      // QMUIPullRefreshLayout or these casts throw ClassCastException.
      QMUIPullRefreshLayout refreshLayout = (QMUIPullRefreshLayout) rootView;

      return new UserFragmentListDepositRecordBinding((QMUIPullRefreshLayout) rootView,
          depositRecordsList, refreshLayout);
    }
    // If depositRecordsRV is absent, the name returned ends in id/depositRecordsRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
