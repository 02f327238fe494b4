/*
 * Binds a date-range dialog made of a VerticalCalendarView, start and end date labels, a title, a
 * close icon and a confirm button on a ConstraintLayout root. inflate builds the tree from
 * R.layout.user_calendar_dialog and passes it to bind. bind resolves the six ids in the order
 * shown and stops at the first one absent with a NullPointerException that names it. The fields
 * are final, so a binding always refers to the tree it was made from.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;
import com.haibin.calendarview.VerticalCalendarView;
import com.noober.background.view.BLTextView;

public final class UserCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalCalendarView calendarView;

  /**
   * An ImageView bound from R.id.iv_close, so the field name does not match the id.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final BLTextView confirmButton;

  /**
   * startDateText and endDateText come from R.id.tv_left_date and R.id.tv_right_date, mapping left
   * to start and right to end in that order.
   */
  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView tvTitle;

  private UserCalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalCalendarView calendarView, @NonNull ImageView cancelButton,
      @NonNull BLTextView confirmButton, @NonNull TextView startDateText,
      @NonNull TextView endDateText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached separately below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCalendarDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendarView;
      VerticalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The field confirmButton is bound to R.id.tv_calendar_conirm. A rename on either side
      // must keep this pairing, or bind throws.
      id = R.id.tv_calendar_conirm;
      BLTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_left_date;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.tv_right_date;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only once all six views are found; a root other than ConstraintLayout throws
      // ClassCastException here.
      return new UserCalendarDialogBinding((ConstraintLayout) rootView, calendarView, cancelButton,
          confirmButton, startDateText, endDateText, tvTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
