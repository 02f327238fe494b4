/*
 * Binds the forbid-tips dialog into an object of typed public fields. The root is a
 * BLConstraintLayout, and the fields cover a confirm button container with its text, close and top
 * icons, two dividers, day, hour, minute and second texts, and several message texts. inflate
 * builds the layout and delegates to bind. bind looks up all fifteen children by ID and constructs
 * the instance only when each one is present; otherwise it throws naming the first absent ID.
 * Field names here match their camelCase IDs one for one.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * The type Dialog forbid tips binding.
 */
public final class DialogForbidTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set only from the view passed to bind, after a cast to
   * BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * The Btn confirm container.
   */
  @NonNull
  public final BLConstraintLayout btnConfirmContainer;

  /**
   * The Btn text.
   */
  @NonNull
  public final RobotoBoldFontTextView btnText;

  /**
   * The Iv close.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The Iv divider 1.
   */
  @NonNull
  public final ImageView ivDivider1;

  /**
   * The Iv divider 2.
   */
  @NonNull
  public final ImageView ivDivider2;

  /**
   * The Iv top icon.
   */
  @NonNull
  public final ImageView ivTopIcon;

  /**
   * The Tv day.
   */
  @NonNull
  public final RobotoMediumFontTextView tvDay;

  /**
   * The Tv day text.
   */
  @NonNull
  public final RobotoMediumFontTextView tvDayText;

  /**
   * The Tv hour.
   */
  @NonNull
  public final RobotoMediumFontTextView tvHour;

  /**
   * The Tv minute.
   */
  @NonNull
  public final RobotoMediumFontTextView tvMinute;

  /**
   * The Tv second.
   */
  @NonNull
  public final RobotoMediumFontTextView tvSecond;

  /**
   * The Tv text.
   */
  @NonNull
  public final RobotoMediumFontTextView tvText;

  /**
   * The Tv text 2.
   */
  @NonNull
  public final RobotoRegularFontTextView tvText2;

  /**
   * The Tv text 3.
   */
  @NonNull
  public final RobotoRegularFontTextView tvText3;

  /**
   * The Tv title.
   */
  @NonNull
  public final RobotoMediumFontTextView tvTitle;

  /**
   * Private, so bind is the sole source of instances. Parameter order follows field order and
   * matches the lookup order in bind.
   */
  private DialogForbidTipsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout btnConfirmContainer, @NonNull RobotoBoldFontTextView btnText,
      @NonNull ImageView ivClose, @NonNull ImageView ivDivider1, @NonNull ImageView ivDivider2,
      @NonNull ImageView ivTopIcon, @NonNull RobotoMediumFontTextView tvDay,
      @NonNull RobotoMediumFontTextView tvDayText, @NonNull RobotoMediumFontTextView tvHour,
      @NonNull RobotoMediumFontTextView tvMinute, @NonNull RobotoMediumFontTextView tvSecond,
      @NonNull RobotoMediumFontTextView tvText, @NonNull RobotoRegularFontTextView tvText2,
      @NonNull RobotoRegularFontTextView tvText3, @NonNull RobotoMediumFontTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirmContainer = btnConfirmContainer;
    this.btnText = btnText;
    this.ivClose = ivClose;
    this.ivDivider1 = ivDivider1;
    this.ivDivider2 = ivDivider2;
    this.ivTopIcon = ivTopIcon;
    this.tvDay = tvDay;
    this.tvDayText = tvDayText;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to BLConstraintLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog forbid tips binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the dialog forbid tips binding
   */
  @NonNull
  public static DialogForbidTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout parameters to the root without attaching it.
    // Attaching is done separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forbid_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForbidTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the failed view. For example, if
    // tvHour is absent, lookups stop there, tvMinute onward is never checked, and the message
    // names tvHour.
    missingId: {
      id = R.id.btnConfirmContainer;
      // findChildViewById searches rootView's children and yields null on no match. A match of the
      // wrong class raises ClassCastException at this assignment instead.
      BLConstraintLayout btnConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmContainer == null) {
        break missingId;
      }

      id = R.id.btnText;
      RobotoBoldFontTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDivider1;
      ImageView ivDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider1 == null) {
        break missingId;
      }

      id = R.id.ivDivider2;
      ImageView ivDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider2 == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      // tvDay through tvTitle are text views split between medium and regular font classes. A view
      // whose class differs from the declared one fails the cast even if its ID matches.
      id = R.id.tvDay;
      RobotoMediumFontTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayText;
      RobotoMediumFontTextView tvDayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDayText == null) {
        break missingId;
      }

      id = R.id.tvHour;
      RobotoMediumFontTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      RobotoMediumFontTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      RobotoMediumFontTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvText;
      RobotoMediumFontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // tvText2 and tvText3 are the only RobotoRegularFontTextView fields; tvText is medium.
      id = R.id.tvText2;
      RobotoRegularFontTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvText3;
      RobotoRegularFontTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RobotoMediumFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a BLConstraintLayout fails
      // the cast here.
      return new DialogForbidTipsBinding((BLConstraintLayout) rootView, btnConfirmContainer, btnText,
          ivClose, ivDivider1, ivDivider2, ivTopIcon, tvDay, tvDayText, tvHour, tvMinute, tvSecond,
          tvText, tvText2, tvText3, tvTitle);
    }
    // The ID is turned into its package-qualified resource name only on failure, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
