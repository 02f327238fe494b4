package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.PasswordView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulelogin.R;

/**
 * Holds the views of R.layout.activity_login_phone_quick (phone page and SMS code page in one
 * ViewFlipper), whose root must be a ConstraintLayout.
 */
public final class ActivityLoginPhoneQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final RelativeLayout relDelete;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSmsSentTip;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityLoginPhoneQuickBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone, @NonNull PasswordView passwordView, @NonNull RelativeLayout relDelete, @NonNull TitleBar titleBar, @NonNull TextView tvAgreement, @NonNull TextView tvContactService, @NonNull TextView tvGetCode, @NonNull TextView tvResendCode, @NonNull TextView tvSmsSentTip, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.passwordView = passwordView;
    this.relDelete = relDelete;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
    this.tvContactService = tvContactService;
    this.tvGetCode = tvGetCode;
    this.tvResendCode = tvResendCode;
    this.tvSmsSentTip = tvSmsSentTip;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_phone_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      RelativeLayout relDelete = ViewBindings.findChildViewById(rootView, id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_sent_tip;
      TextView tvSmsSentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSentTip == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityLoginPhoneQuickBinding((ConstraintLayout) rootView, etPhone, passwordView, relDelete, titleBar, tvAgreement, tvContactService, tvGetCode, tvResendCode, tvSmsSentTip, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
