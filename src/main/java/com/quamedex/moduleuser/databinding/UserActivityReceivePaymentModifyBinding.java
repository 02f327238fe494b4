/*
 * Holds typed references to the views of the user_activity_receive_payment_modify layout, which
 * has a ConstraintLayout root. Callers get an instance from either inflate overload, which
 * inflates the layout and passes the root to bind, or by calling bind on a root that is already
 * inflated. bind looks up all twenty-three child views by id and calls the private constructor
 * only after every lookup has succeeded, so each public field of a returned instance is non-null.
 * The fields are final and set once, and an instance holds no other state.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * concrete type.
 */
public final class UserActivityReceivePaymentModifyBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout addBankPhotoContainer;

  @NonNull
  public final RobotoBoldFontTextView bankCode;

  @NonNull
  public final BLEditText bankCodeInput;

  @NonNull
  public final ImageView bankPhotoResult;

  @NonNull
  public final BLConstraintLayout bankPhotoResultContainer;

  @NonNull
  public final ImageView bankPhotoResultDelete;

  @NonNull
  public final BLTextView bltSubmit;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout clBankArea;

  @NonNull
  public final BLConstraintLayout clPaymentArea;

  @NonNull
  public final BLEditText etConfirmEpaymentInput;

  @NonNull
  public final BLEditText etEpaymentInput;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final RobotoRegularFontTextView picTip;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout selectBankContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoBoldFontTextView tvBankName;

  @NonNull
  public final RobotoBoldFontTextView tvConfirmEpaymentId;

  @NonNull
  public final RobotoBoldFontTextView tvEpaymentId;

  @NonNull
  public final RobotoBoldFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvSelectBankName;

  @NonNull
  public final RobotoBoldFontTextView tvUploadBankPhoto;

  private UserActivityReceivePaymentModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout addBankPhotoContainer, @NonNull RobotoBoldFontTextView bankCode,
      @NonNull BLEditText bankCodeInput, @NonNull ImageView bankPhotoResult,
      @NonNull BLConstraintLayout bankPhotoResultContainer,
      @NonNull ImageView bankPhotoResultDelete, @NonNull BLTextView bltSubmit,
      @NonNull BLConstraintLayout centerInfo, @NonNull BLConstraintLayout clBankArea,
      @NonNull BLConstraintLayout clPaymentArea, @NonNull BLEditText etConfirmEpaymentInput,
      @NonNull BLEditText etEpaymentInput, @NonNull BLEditText nameInput,
      @NonNull RobotoRegularFontTextView picTip, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout selectBankContainer, @NonNull TitleBar titleBar,
      @NonNull RobotoBoldFontTextView tvBankName,
      @NonNull RobotoBoldFontTextView tvConfirmEpaymentId,
      @NonNull RobotoBoldFontTextView tvEpaymentId, @NonNull RobotoBoldFontTextView tvName,
      @NonNull RobotoRegularFontTextView tvSelectBankName,
      @NonNull RobotoBoldFontTextView tvUploadBankPhoto) {
    this.rootView = rootView;
    this.addBankPhotoContainer = addBankPhotoContainer;
    this.bankCode = bankCode;
    this.bankCodeInput = bankCodeInput;
    this.bankPhotoResult = bankPhotoResult;
    this.bankPhotoResultContainer = bankPhotoResultContainer;
    this.bankPhotoResultDelete = bankPhotoResultDelete;
    this.bltSubmit = bltSubmit;
    this.centerInfo = centerInfo;
    this.clBankArea = clBankArea;
    this.clPaymentArea = clPaymentArea;
    this.etConfirmEpaymentInput = etConfirmEpaymentInput;
    this.etEpaymentInput = etEpaymentInput;
    this.nameInput = nameInput;
    this.picTip = picTip;
    this.rightIcon = rightIcon;
    this.selectBankContainer = selectBankContainer;
    this.titleBar = titleBar;
    this.tvBankName = tvBankName;
    this.tvConfirmEpaymentId = tvConfirmEpaymentId;
    this.tvEpaymentId = tvEpaymentId;
    this.tvName = tvName;
    this.tvSelectBankName = tvSelectBankName;
    this.tvUploadBankPhoto = tvUploadBankPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static UserActivityReceivePaymentModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityReceivePaymentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root's layout
    // params can be generated from it. Attaching is done afterwards with addView, so parent must
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_receive_payment_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run against the finished view tree.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. That root must be a ConstraintLayout, because the
   * cast at the end throws ClassCastException for any other type.
   */
  @NonNull
  public static UserActivityReceivePaymentModifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // Example: if addBankPhotoContainer is found but bankCode is not, id still holds R.id.bankCode
    // at the break, so the message names bankCode and none of the later views are looked up. When
    // several views are missing, the order of these lookups decides which one is reported.
    missingId: {
      id = R.id.addBankPhotoContainer;
      BLConstraintLayout addBankPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBankPhotoContainer == null) {
        break missingId;
      }

      id = R.id.bankCode;
      RobotoBoldFontTextView bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bankCodeInput;
      BLEditText bankCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (bankCodeInput == null) {
        break missingId;
      }

      id = R.id.bankPhotoResult;
      ImageView bankPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResult == null) {
        break missingId;
      }

      // Resource ids need not match the field names. This id is bank_photo_result_container while
      // the field is bankPhotoResultContainer, and title_bar further down works the same way.
      id = R.id.bank_photo_result_container;
      BLConstraintLayout bankPhotoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultContainer == null) {
        break missingId;
      }

      id = R.id.bankPhotoResultDelete;
      ImageView bankPhotoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultDelete == null) {
        break missingId;
      }

      id = R.id.bltSubmit;
      BLTextView bltSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bltSubmit == null) {
        break missingId;
      }

      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      id = R.id.clBankArea;
      BLConstraintLayout clBankArea = ViewBindings.findChildViewById(rootView, id);
      if (clBankArea == null) {
        break missingId;
      }

      id = R.id.clPaymentArea;
      BLConstraintLayout clPaymentArea = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentArea == null) {
        break missingId;
      }

      id = R.id.etConfirmEpaymentInput;
      BLEditText etConfirmEpaymentInput = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEpaymentInput == null) {
        break missingId;
      }

      id = R.id.etEpaymentInput;
      BLEditText etEpaymentInput = ViewBindings.findChildViewById(rootView, id);
      if (etEpaymentInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.picTip;
      RobotoRegularFontTextView picTip = ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.selectBankContainer;
      ConstraintLayout selectBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectBankContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      RobotoBoldFontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvConfirmEpaymentId;
      RobotoBoldFontTextView tvConfirmEpaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEpaymentId == null) {
        break missingId;
      }

      id = R.id.tvEpaymentId;
      RobotoBoldFontTextView tvEpaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvEpaymentId == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoBoldFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectBankName;
      RobotoRegularFontTextView tvSelectBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBankName == null) {
        break missingId;
      }

      id = R.id.tvUploadBankPhoto;
      RobotoBoldFontTextView tvUploadBankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBankPhoto == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments follow the constructor's
      // parameter order, so adding or removing a view means changing both places in step.
      return new UserActivityReceivePaymentModifyBinding((ConstraintLayout) rootView,
          addBankPhotoContainer, bankCode, bankCodeInput, bankPhotoResult,
          bankPhotoResultContainer, bankPhotoResultDelete, bltSubmit, centerInfo, clBankArea,
          clPaymentArea, etConfirmEpaymentInput, etEpaymentInput, nameInput, picTip, rightIcon,
          selectBankContainer, titleBar, tvBankName, tvConfirmEpaymentId, tvEpaymentId, tvName,
          tvSelectBankName, tvUploadBankPhoto);
    }
    // Reached only through a break. The local string may share its name with the block label
    // because Java keeps labels and variables in separate namespaces. getResourceName returns the
    // full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
