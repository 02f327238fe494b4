/*
 * Binds a year and month picker dialog built from two WheelView columns plus cancel and confirm
 * texts on a BLFrameLayout root. inflate builds the tree from R.layout.user_dialog_choose_month,
 * and bind looks up the four views by id and stores them with the root in final fields. A missing
 * id stops binding with a NullPointerException naming it, and a root of another type fails the
 * cast.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.noober.background.view.BLFrameLayout;

public final class UserDialogChooseMonthBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * Bound from R.id.tvCancel, while confirmButton below comes from R.id.tvSure.
   */
  @NonNull
  public final RobotoRegularFontTextView closeButton;

  @NonNull
  public final RobotoRegularFontTextView confirmButton;

  /**
   * monthWheel and yearWheel share the WheelView type, so only their ids R.id.wheelMonth and
   * R.id.wheelYear keep them apart.
   */
  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView yearWheel;

  private UserDialogChooseMonthBinding(@NonNull BLFrameLayout rootView,
      @NonNull RobotoRegularFontTextView closeButton, @NonNull RobotoRegularFontTextView confirmButton,
      @NonNull WheelView monthWheel, @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogChooseMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView step, which then needs a non-null parent; otherwise parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.user_dialog_choose_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogChooseMonthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in the order closeButton, confirmButton, monthWheel, yearWheel. The first one absent
    // is the one reported.
    missingId: {
      id = R.id.tvCancel;
      RobotoRegularFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvSure;
      RobotoRegularFontTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.wheelMonth;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.wheelYear;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      // This cast needs a BLFrameLayout root and throws ClassCastException for any other type.
      return new UserDialogChooseMonthBinding((BLFrameLayout) rootView, closeButton, confirmButton, monthWheel,
          yearWheel);
    }
    // The resource name, not the raw int, goes into the message; for example, a missing wheelYear
    // reports a name ending in id/wheelYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
