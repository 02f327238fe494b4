package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulelogin.R;

/**
 * Holds the views of R.layout.activity_login (the log-in sheet), whose root must be a LinearLayout.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView facebookLogin;

  @NonNull
  public final TextView googleLogin;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final TextView tiktokLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhoneLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView facebookLogin, @NonNull TextView googleLogin, @NonNull ImageView ivLoginClose, @NonNull TextView tiktokLogin, @NonNull TextView tvAgreement, @NonNull TextView tvHelp, @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.ivLoginClose = ivLoginClose;
    this.tiktokLogin = tiktokLogin;
    this.tvAgreement = tvAgreement;
    this.tvHelp = tvHelp;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.facebookLogin;
      TextView facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.googleLogin;
      TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      ImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.tiktokLogin;
      TextView tiktokLogin = ViewBindings.findChildViewById(rootView, id);
      if (tiktokLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, facebookLogin, googleLogin, ivLoginClose, tiktokLogin, tvAgreement, tvHelp, tvPhoneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
