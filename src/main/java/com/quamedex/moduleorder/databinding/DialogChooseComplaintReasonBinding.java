/*
 * Binds the complaint-reason dialog layout into one object whose public fields give typed access
 * to its cancel text, confirm text and WheelView. The root is a FrameLayout. Callers either use
 * inflate, which builds the layout and passes its root to bind, or call bind on a view tree they
 * already hold. bind finds every child before it builds the object, so a returned instance never
 * has an unset field.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.wheel.view.WheelView;
import com.quamedex.moduleorder.R;

public final class DialogChooseComplaintReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelView wvReason;

  private DialogChooseComplaintReasonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull WheelView wvReason) {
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
  public static DialogChooseComplaintReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the parent's layout parameters apply to the
    // root's layout attributes. Attaching happens only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_complaint_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseComplaintReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. For example, if
    // tv_cancel is found but tv_ok is not, the exception names tv_ok.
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
      WheelView wvReason = ViewBindings.findChildViewById(rootView, id);
      if (wvReason == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout, otherwise a
      // ClassCastException is thrown.
      return new DialogChooseComplaintReasonBinding((FrameLayout) rootView, tvCancel, tvOk,
          wvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
