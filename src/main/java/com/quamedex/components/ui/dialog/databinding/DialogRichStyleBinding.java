/*
 * Binds a dialog layout under a ConstraintLayout root with a panel, title and body text views, a
 * close image, an icon image, two BLTextView buttons and a bottom row. inflate produces the tree
 * and passes it to bind, which resolves eight children by id in sequence. A binding exists only
 * when all eight are found. Otherwise the first missing id is turned into its resource name and
 * thrown in a NullPointerException.
 */
package com.quamedex.components.ui.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.components.ui.dialog.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogRichStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final BLLinearLayout dialogRootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final BLTextView negativeBtn;

  @NonNull
  public final BLTextView positiveBtn;

  /**
   * This field is filled from iv_rich_icon. Like closeButton, which comes from ivBottomClose, its
   * name differs from the layout id.
   */
  @NonNull
  public final ImageView richIcon;

  /**
   * The parameters place closeButton and richIcon before the buttons and put the text views last,
   * which differs from the field declaration order. bind must pass its arguments in exactly this
   * sequence.
   */
  private DialogRichStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView closeButton, @NonNull ImageView richIcon, @NonNull BLTextView negativeBtn,
      @NonNull BLTextView positiveBtn, @NonNull TextView dialogBody,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogRootView = dialogRootView;
    this.closeButton = closeButton;
    this.richIcon = richIcon;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.dialogBody = dialogBody;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRichStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here false means inflate only uses the parent to work out layout params. Attachment is the
    // separate addView step, which throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_rich_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRichStyleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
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

      id = R.id.ivBottomClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is checked after ivBottomClose, so if both views are absent the error names
      // ivBottomClose, not iv_rich_icon.
      id = R.id.iv_rich_icon;
      ImageView richIcon = ViewBindings.findChildViewById(rootView, id);
      if (richIcon == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      BLTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      BLTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogRichStyleBinding((ConstraintLayout) rootView, bottomLayout, dialogRootView,
          closeButton, richIcon, negativeBtn, positiveBtn, dialogBody, dialogTitle);
    }
    // getResourceName returns the package:type/entry form, so the message names the id rather than
    // showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
