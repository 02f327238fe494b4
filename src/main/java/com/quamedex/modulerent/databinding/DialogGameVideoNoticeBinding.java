/*
 * Binds the views of the dialog_game_video_notice layout to typed fields so callers can reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind directly on a view that is already inflated. bind looks up each
 * required child by id in a fixed order and builds the instance through the private constructor
 * only when every child is found. A missing child stops the lookup and raises a
 * NullPointerException naming that id's resource. All fields are final and set once, so a binding
 * reflects the single view tree it was built from.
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

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogGameVideoNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout contentLayout;

  @NonNull
  public final BLLinearLayout llStepTips;

  @NonNull
  public final RobotoRegularFontTextView rentGuaranteeContent0;

  @NonNull
  public final RobotoRegularFontTextView rentGuaranteeContent1;

  @NonNull
  public final RobotoRegularFontTextView rentGuaranteeContent2;

  @NonNull
  public final RobotoMediumFontTextView rentGuaranteeContentTitle0;

  @NonNull
  public final RobotoMediumFontTextView rentGuaranteeContentTitle1;

  @NonNull
  public final RobotoMediumFontTextView rentGuaranteeContentTitle2;

  @NonNull
  public final RobotoBoldFontTextView rewardDescription;

  @NonNull
  public final BLTextView tvNext;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private DialogGameVideoNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout contentLayout, @NonNull BLLinearLayout llStepTips,
      @NonNull RobotoRegularFontTextView rentGuaranteeContent0,
      @NonNull RobotoRegularFontTextView rentGuaranteeContent1,
      @NonNull RobotoRegularFontTextView rentGuaranteeContent2,
      @NonNull RobotoMediumFontTextView rentGuaranteeContentTitle0,
      @NonNull RobotoMediumFontTextView rentGuaranteeContentTitle1,
      @NonNull RobotoMediumFontTextView rentGuaranteeContentTitle2,
      @NonNull RobotoBoldFontTextView rewardDescription, @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llStepTips = llStepTips;
    this.rentGuaranteeContent0 = rentGuaranteeContent0;
    this.rentGuaranteeContent1 = rentGuaranteeContent1;
    this.rentGuaranteeContent2 = rentGuaranteeContent2;
    this.rentGuaranteeContentTitle0 = rentGuaranteeContentTitle0;
    this.rentGuaranteeContentTitle1 = rentGuaranteeContentTitle1;
    this.rentGuaranteeContentTitle2 = rentGuaranteeContentTitle2;
    this.rewardDescription = rewardDescription;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameVideoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching; attaching is done by the addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_game_video_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameVideoNoticeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next; the first null breaks out of this block to
    // the error path, and the return at the end is reached only when all ten children exist.
    missingId: {
      // The order of these lookups decides which id is reported: if both ll_step_tips and tv_next
      // are missing, the message names ll_step_tips because it is checked first.
      id = R.id.content_view;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_tips;
      BLLinearLayout llStepTips = ViewBindings.findChildViewById(rootView, id);
      if (llStepTips == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContent0;
      RobotoRegularFontTextView rentGuaranteeContent0 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContent0 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContent1;
      RobotoRegularFontTextView rentGuaranteeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContent1 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContent2;
      RobotoRegularFontTextView rentGuaranteeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContent2 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle0;
      RobotoMediumFontTextView rentGuaranteeContentTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle0 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle1;
      RobotoMediumFontTextView rentGuaranteeContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle1 == null) {
        break missingId;
      }

      id = R.id.rentGuaranteeContentTitle2;
      RobotoMediumFontTextView rentGuaranteeContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rentGuaranteeContentTitle2 == null) {
        break missingId;
      }

      id = R.id.reward_description;
      RobotoBoldFontTextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new DialogGameVideoNoticeBinding((FrameLayout) rootView, contentLayout, llStepTips,
          rentGuaranteeContent0, rentGuaranteeContent1, rentGuaranteeContent2,
          rentGuaranteeContentTitle0, rentGuaranteeContentTitle1, rentGuaranteeContentTitle2,
          rewardDescription, tvNext);
    }
    // id still holds the id of the lookup that failed, so its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
