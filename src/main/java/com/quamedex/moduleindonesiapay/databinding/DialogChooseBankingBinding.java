/*
 * Binds dialog_choose_banking. inflate inflates the layout and passes its root to bind, which
 * finds two TextViews and a RecyclerView by id and wraps them with the FrameLayout root. Only the
 * three-argument inflate exists, so callers must pass a parent, which may be null, and say whether
 * to attach. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleindonesiapay.R;

public final class DialogChooseBankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final RecyclerView wvReason;

  private DialogChooseBankingBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull RecyclerView wvReason) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wvReason = wvReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.dialog_choose_banking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBankingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child view can be reported by name.
    int id;
    // tv_cancel, tv_ok and wv_reason are searched in that order, and the first missing one ends
    // the search with id still pointing to it.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wv_reason;
      RecyclerView wvReason = ViewBindings.findChildViewById(rootView, id);
      if (wvReason == null) {
        break missingId;
      }

      return new DialogChooseBankingBinding((FrameLayout) rootView, tvCancel, tvOk, wvReason);
    }
    // Reached only through a break; the id is turned into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
