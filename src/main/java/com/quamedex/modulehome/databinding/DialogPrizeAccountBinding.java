/*
 * Binds the nine views of the prize-account dialog layout: account and password label, content and
 * copy text views, a contact-service button and a close icon. Both inflate overloads inflate that
 * layout and hand its root to bind. bind searches the root's descendants for each id in
 * alphabetical order of id name and returns an instance only when all nine are found. The first
 * missing id stops the search and is named in a NullPointerException.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogPrizeAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a differently typed root
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.account_layout, a BLLinearLayout.
   */
  @NonNull
  public final BLLinearLayout accountLayout;

  /**
   * Bound from R.id.btnContactService.
   */
  @NonNull
  public final BLTextView contactServiceBtn;

  /**
   * Bound from R.id.close.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from R.id.tv_account; the matching accountContentTv comes from R.id.tv_account_content
   * and uses the medium font type instead of the regular one.
   */
  @NonNull
  public final RobotoRegularFontTextView accountLabel;

  @NonNull
  public final RobotoMediumFontTextView accountContentTv;

  /**
   * Bound from R.id.tv_copy_account; copyPwdTv below comes from R.id.tv_copy_pwd.
   */
  @NonNull
  public final RobotoRegularFontTextView copyAccountTv;

  @NonNull
  public final RobotoRegularFontTextView copyPwdTv;

  /**
   * Bound from R.id.tv_pwd, paired with pwdContentTv from R.id.tv_pwd_content.
   */
  @NonNull
  public final RobotoRegularFontTextView pwdLabel;

  @NonNull
  public final RobotoMediumFontTextView pwdContentTv;

  private DialogPrizeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout accountLayout, @NonNull BLTextView contactServiceBtn,
      @NonNull ImageView closeIcon, @NonNull RobotoRegularFontTextView accountLabel,
      @NonNull RobotoMediumFontTextView accountContentTv,
      @NonNull RobotoRegularFontTextView copyAccountTv,
      @NonNull RobotoRegularFontTextView copyPwdTv, @NonNull RobotoRegularFontTextView pwdLabel,
      @NonNull RobotoMediumFontTextView pwdContentTv) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.contactServiceBtn = contactServiceBtn;
    this.closeIcon = closeIcon;
    this.accountLabel = accountLabel;
    this.accountContentTv = accountContentTv;
    this.copyAccountTv = copyAccountTv;
    this.copyPwdTv = copyPwdTv;
    this.pwdLabel = pwdLabel;
    this.pwdContentTv = pwdContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_prize_account, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since the view is added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeAccountBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order follows the id names alphabetically, so with several ids missing only the
      // earliest in that order is reported.
      id = R.id.account_layout;
      BLLinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btnContactService;
      BLTextView contactServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceBtn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_account;
      RobotoRegularFontTextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_content;
      RobotoMediumFontTextView accountContentTv = ViewBindings.findChildViewById(rootView, id);
      if (accountContentTv == null) {
        break missingId;
      }

      id = R.id.tv_copy_account;
      RobotoRegularFontTextView copyAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountTv == null) {
        break missingId;
      }

      id = R.id.tv_copy_pwd;
      RobotoRegularFontTextView copyPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (copyPwdTv == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      RobotoRegularFontTextView pwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (pwdLabel == null) {
        break missingId;
      }

      id = R.id.tv_pwd_content;
      RobotoMediumFontTextView pwdContentTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdContentTv == null) {
        break missingId;
      }

      // Every one of the nine lookups found its view by this point.
      return new DialogPrizeAccountBinding((ConstraintLayout) rootView, accountLayout,
          contactServiceBtn, closeIcon, accountLabel, accountContentTv, copyAccountTv, copyPwdTv,
          pwdLabel, pwdContentTv);
    }
    // Names the id that failed, using the value of id at the moment the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
