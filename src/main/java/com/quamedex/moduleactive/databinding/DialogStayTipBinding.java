/*
 * Gives typed access to the eight named views of the dialog_stay_tip layout, whose root is a
 * FrameLayout: a BLLinearLayout, close and logo images, an action row, title and content texts,
 * and two BLTextView buttons. Only the three-argument inflate exists, so callers state the parent
 * and attach flag explicitly. It inflates detached, optionally adds the root, and calls bind. bind
 * resolves every child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleactive.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogStayTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blLinearLayout;

  /**
   * Bound from R.id.close; several fields here are named differently from their ids, so search by
   * id when editing the layout.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RobotoRegularFontTextView tipContent;

  @NonNull
  public final RobotoBoldFontTextView tipTitle;

  @NonNull
  public final BLTextView reluctantlyLeave;

  @NonNull
  public final BLTextView thinkAgain;

  private DialogStayTipBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blLinearLayout, @NonNull ImageView closeButton,
      @NonNull ImageView logoImage, @NonNull LinearLayout actionLayout,
      @NonNull RobotoRegularFontTextView tipContent, @NonNull RobotoBoldFontTextView tipTitle,
      @NonNull BLTextView reluctantlyLeave, @NonNull BLTextView thinkAgain) {
    this.rootView = rootView;
    this.blLinearLayout = blLinearLayout;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.actionLayout = actionLayout;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
    this.reluctantlyLeave = reluctantlyLeave;
    this.thinkAgain = thinkAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent, which bind requires; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_stay_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStayTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups follow id order, not field order: if both tip_title and tv_think_again are missing,
    // tip_title is reached first and is the one reported.
    missingId: {
      id = R.id.BLLinearLayout;
      BLLinearLayout blLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // iv_logo becomes logoImage here, and ll_action becomes actionLayout below.
      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.tip_content;
      RobotoRegularFontTextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_title;
      RobotoBoldFontTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tv_reluctantly_leave;
      BLTextView reluctantlyLeave = ViewBindings.findChildViewById(rootView, id);
      if (reluctantlyLeave == null) {
        break missingId;
      }

      id = R.id.tv_think_again;
      BLTextView thinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (thinkAgain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; a layout whose root is another type fails
      // here with ClassCastException after all eight lookups succeed.
      return new DialogStayTipBinding((FrameLayout) rootView, blLinearLayout, closeButton,
          logoImage, actionLayout, tipContent, tipTitle, reluctantlyLeave, thinkAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
