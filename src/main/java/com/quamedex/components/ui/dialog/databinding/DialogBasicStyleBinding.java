/*
 * Binds a dialog layout whose FrameLayout root contains a BLLinearLayout panel, title and body
 * text views, two text buttons, two divider views and a bottom row. inflate produces the tree, and
 * bind resolves all eight children by id in a fixed order before constructing the binding. Any
 * missing child ends the lookups with a NullPointerException naming the first absent id, so
 * removing or renaming one of these ids in the layout makes bind throw.
 */
package com.quamedex.components.ui.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.components.ui.dialog.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogBasicStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alertHorizontalLine;

  @NonNull
  public final View alertVerticalLine;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This is separate from the private rootView: it is a descendant BLLinearLayout found by id,
   * while rootView is the outer FrameLayout.
   */
  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * The parameter order differs from the field declaration order. bind passes its arguments by
   * position in this constructor's order, so if you reorder either side you must change both
   * together.
   */
  private DialogBasicStyleBinding(@NonNull FrameLayout rootView,
      @NonNull View alertHorizontalLine, @NonNull View alertVerticalLine,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull TextView dialogBody,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.alertHorizontalLine = alertHorizontalLine;
    this.alertVerticalLine = alertVerticalLine;
    this.bottomLayout = bottomLayout;
    this.dialogRootView = dialogRootView;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.dialogBody = dialogBody;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and attaching happens in the next step. A
    // true attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.dialog_basic_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicStyleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Field names differ from ids here: alert_h_line and alert_v_line fill alertHorizontalLine
      // and alertVerticalLine. Later, tvDialogBody and tvDialogTitle fill dialogBody and
      // dialogTitle.
      id = R.id.alert_h_line;
      View alertHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (alertHorizontalLine == null) {
        break missingId;
      }

      id = R.id.alert_v_line;
      View alertVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (alertVerticalLine == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogBasicStyleBinding((FrameLayout) rootView, alertHorizontalLine,
          alertVerticalLine, bottomLayout, dialogRootView, negativeBtn, positiveBtn, dialogBody,
          dialogTitle);
    }
    // Suppose every lookup succeeds up to tvDialogBody but that view is absent. Then id still
    // holds R.id.tvDialogBody, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
