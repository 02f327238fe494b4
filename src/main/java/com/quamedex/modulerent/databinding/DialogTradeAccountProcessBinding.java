/*
 * Gives typed access to three children of the dialog_trade_account_process layout under its
 * FrameLayout root. inflate creates the view tree, optionally adds it to a parent and passes it to
 * bind. bind finds content_view, ll_one and tv_next in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogTradeAccountProcessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id content_view.
   */
  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final BLLinearLayout llOne;

  @NonNull
  public final BLTextView tvNext;

  private DialogTradeAccountProcessBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull BLLinearLayout llOne,
      @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llOne = llOne;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeAccountProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below attaches it only when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_trade_account_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeAccountProcessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_one;
      BLLinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a FrameLayout.
      return new DialogTradeAccountProcessBinding((FrameLayout) rootView, contentLayout, llOne,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
