/*
 * Binds the dialog_bind_time layout, whose root is a BLFrameLayout, to two text views and three
 * WheelView fields. inflate builds the view tree and hands its root to bind. bind looks up all
 * five ids in order and either builds the binding or throws a NullPointerException naming the
 * first absent id, so a built binding never holds a null view.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.noober.background.view.BLFrameLayout;

public final class DialogBindTimeBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView tvCancel;

  @NonNull
  public final RobotoRegularFontTextView tvSure;

  @NonNull
  public final WheelView wheelDate;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelSecond;

  /**
   * The three WheelView parameters share a type, so the call in bind must keep this order; a swap
   * would compile and attach the wrong wheels.
   */
  private DialogBindTimeBinding(@NonNull BLFrameLayout rootView,
      @NonNull RobotoRegularFontTextView tvCancel, @NonNull RobotoRegularFontTextView tvSure,
      @NonNull WheelView wheelDate, @NonNull WheelView wheelHour, @NonNull WheelView wheelSecond) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelDate = wheelDate;
    this.wheelHour = wheelHour;
    this.wheelSecond = wheelSecond;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. Inflation always passes false so that bind receives
   * the layout root and not parent, and parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogBindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if tvCancel and tvSure are found but wheelDate is absent, the block is left with id
    // equal to R.id.wheelDate, and wheelHour and wheelSecond are never searched.
    missingId: {
      id = R.id.tvCancel;
      RobotoRegularFontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      RobotoRegularFontTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wheelDate;
      WheelView wheelDate = ViewBindings.findChildViewById(rootView, id);
      if (wheelDate == null) {
        break missingId;
      }

      id = R.id.wheelHour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelSecond;
      WheelView wheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (wheelSecond == null) {
        break missingId;
      }

      // Casts the root to BLFrameLayout without checking; a root of another class fails here with
      // ClassCastException.
      return new DialogBindTimeBinding((BLFrameLayout) rootView, tvCancel, tvSure, wheelDate,
          wheelHour, wheelSecond);
    }
    // Turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
