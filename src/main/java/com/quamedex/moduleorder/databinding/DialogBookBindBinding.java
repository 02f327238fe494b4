/*
 * Binds the dialog_book_bind layout, rooted in a plain FrameLayout, to ten required child views:
 * two BLEditText inputs, three BLLinearLayouts, a BLTextView button, an ImageView, two text views
 * and a ConstraintLayout. inflate turns the layout into a view tree and passes its root to bind,
 * which resolves every id in a fixed order. Only a complete set reaches the private constructor,
 * so no field of a built binding is null. The first missing id instead produces a
 * NullPointerException carrying its resource name.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Immutable once built; every field is final and assigned once in the constructor.
 */
public final class DialogBookBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnOk;

  /**
   * The two BLEditText fields are exposed directly; this class neither reads nor checks their
   * text.
   */
  @NonNull
  public final BLEditText etContactNumber;

  @NonNull
  public final BLEditText etZaloId;

  @NonNull
  public final ImageView ivCommentClose;

  @NonNull
  public final BLLinearLayout llBindTime;

  @NonNull
  public final BLLinearLayout llContactNumber;

  @NonNull
  public final BLLinearLayout llZaloId;

  @NonNull
  public final RobotoRegularFontTextView tvBindTime;

  @NonNull
  public final RobotoRegularFontTextView tvOfficialService;

  /**
   * Typed ConstraintLayout, unlike the BL views around it, and looked up under id
   * write_comment_title; the layout element must have this type or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout writeCommentTitle;

  /**
   * llBindTime, llContactNumber and llZaloId share a type, as do tvBindTime and tvOfficialService.
   * The call in bind must therefore keep this parameter order, because a swap would still compile
   * and would attach the wrong views.
   */
  private DialogBookBindBinding(@NonNull FrameLayout rootView, @NonNull BLTextView btnOk,
      @NonNull BLEditText etContactNumber, @NonNull BLEditText etZaloId,
      @NonNull ImageView ivCommentClose, @NonNull BLLinearLayout llBindTime,
      @NonNull BLLinearLayout llContactNumber, @NonNull BLLinearLayout llZaloId,
      @NonNull RobotoRegularFontTextView tvBindTime,
      @NonNull RobotoRegularFontTextView tvOfficialService,
      @NonNull ConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etContactNumber = etContactNumber;
    this.etZaloId = etZaloId;
    this.ivCommentClose = ivCommentClose;
    this.llBindTime = llBindTime;
    this.llContactNumber = llContactNumber;
    this.llZaloId = llZaloId;
    this.tvBindTime = tvBindTime;
    this.tvOfficialService = tvOfficialService;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false so that bind receives the dialog's own root rather than parent.
   * parent, if given, only supplies LayoutParams, and it must be non-null when attachToParent is
   * true, since addView is called on it directly.
   */
  @NonNull
  public static DialogBookBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_book_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a break skips the constructor and leaves id at the failed lookup. Example:
    // with btnOk and et_contact_number present but et_zalo_id absent, id is R.id.et_zalo_id at the
    // break, and the seven later ids are never searched.
    missingId: {
      id = R.id.btnOk;
      BLTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_contact_number;
      // Each assignment casts the generic result, so a view of another class under an id fails
      // with ClassCastException instead of the missing-view message.
      BLEditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.et_zalo_id;
      BLEditText etZaloId = ViewBindings.findChildViewById(rootView, id);
      if (etZaloId == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView ivCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentClose == null) {
        break missingId;
      }

      id = R.id.ll_bind_time;
      BLLinearLayout llBindTime = ViewBindings.findChildViewById(rootView, id);
      if (llBindTime == null) {
        break missingId;
      }

      id = R.id.ll_contact_number;
      BLLinearLayout llContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (llContactNumber == null) {
        break missingId;
      }

      id = R.id.ll_zalo_id;
      BLLinearLayout llZaloId = ViewBindings.findChildViewById(rootView, id);
      if (llZaloId == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      RobotoRegularFontTextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tvOfficialService;
      RobotoRegularFontTextView tvOfficialService = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialService == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      ConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; bind does not check it, so another root
      // type ends in ClassCastException after every lookup has passed.
      return new DialogBookBindBinding((FrameLayout) rootView, btnOk, etContactNumber, etZaloId,
          ivCommentClose, llBindTime, llContactNumber, llZaloId, tvBindTime, tvOfficialService,
          writeCommentTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
