/*
 * Binds the contact-information dialog into an object with typed fields. The root is a
 * FrameLayout. It holds a close image, an OK text button, three BLEditText inputs for contact
 * number, mail address and social app, their three labels, and a bold title with a regular-font
 * subtitle. inflate creates the layout and passes its root to bind. bind resolves all ten children
 * by ID in the order written and builds the instance only when each one exists; otherwise it
 * throws an exception naming the first absent ID.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class DialogContactInformationBinding implements ViewBinding {
  /**
   * Handed out by getRoot. It comes from the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDialogClose;

  @NonNull
  public final BLTextView btnDialogOk;

  /**
   * Input fields are BLEditText. A view with the same ID but another class fails the cast inside
   * bind.
   */
  @NonNull
  public final BLEditText etContactNumber;

  @NonNull
  public final BLEditText etMailAddress;

  @NonNull
  public final BLEditText etSocialApp;

  @NonNull
  public final RobotoRegularFontTextView tvContactNumber;

  @NonNull
  public final RobotoRegularFontTextView tvDialogSubtitle;

  /**
   * The title is the only RobotoBoldFontTextView; the subtitle and the three labels use the
   * regular variant.
   */
  @NonNull
  public final RobotoBoldFontTextView tvDialogTitle;

  @NonNull
  public final RobotoRegularFontTextView tvMailAddress;

  @NonNull
  public final RobotoRegularFontTextView tvSocialApp;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow field order, which
   * here matches the lookup order.
   */
  private DialogContactInformationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnDialogClose, @NonNull BLTextView btnDialogOk,
      @NonNull BLEditText etContactNumber, @NonNull BLEditText etMailAddress,
      @NonNull BLEditText etSocialApp, @NonNull RobotoRegularFontTextView tvContactNumber,
      @NonNull RobotoRegularFontTextView tvDialogSubtitle,
      @NonNull RobotoBoldFontTextView tvDialogTitle, @NonNull RobotoRegularFontTextView tvMailAddress,
      @NonNull RobotoRegularFontTextView tvSocialApp) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogOk = btnDialogOk;
    this.etContactNumber = etContactNumber;
    this.etMailAddress = etMailAddress;
    this.etSocialApp = etSocialApp;
    this.tvContactNumber = tvContactNumber;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMailAddress = tvMailAddress;
    this.tvSocialApp = tvSocialApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the parent's layout parameters. When
    // attachToParent is true the parent is added to explicitly, so it must be non-null.
    View root = inflater.inflate(R.layout.dialog_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the value after a break is the one that failed. For
    // example, with et_mail_address absent, the later IDs are never checked and the message names
    // et_mail_address.
    missingId: {
      id = R.id.btn_dialog_close;
      // findChildViewById looks among rootView's children and returns null if no child has the ID,
      // which triggers the break below.
      ImageView btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      BLTextView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.et_contact_number;
      BLEditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.et_mail_address;
      BLEditText etMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMailAddress == null) {
        break missingId;
      }

      id = R.id.et_social_app;
      BLEditText etSocialApp = ViewBindings.findChildViewById(rootView, id);
      if (etSocialApp == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      RobotoRegularFontTextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle;
      RobotoRegularFontTextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      RobotoBoldFontTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_mail_address;
      RobotoRegularFontTextView tvMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMailAddress == null) {
        break missingId;
      }

      id = R.id.tv_social_app;
      RobotoRegularFontTextView tvSocialApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialApp == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast requires a FrameLayout.
      return new DialogContactInformationBinding((FrameLayout) rootView, btnDialogClose, btnDialogOk,
          etContactNumber, etMailAddress, etSocialApp, tvContactNumber, tvDialogSubtitle,
          tvDialogTitle, tvMailAddress, tvSocialApp);
    }
    // The resource name is resolved only on failure and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
