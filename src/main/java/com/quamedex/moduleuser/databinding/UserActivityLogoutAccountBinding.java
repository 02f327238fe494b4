package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quamedex.moduleuser.R;

/** View binding for user_activity_logout_account.xml. */
public final class UserActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LinearLayout viewColdPeriod;

  @NonNull
  public final TextView tvColdPeriodTip;

  @NonNull
  public final TextView tvAction;

  private UserActivityLogoutAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvTip, @NonNull View viewPlaceholder, @NonNull CheckBox cbAgree, @NonNull TextView tvAgreement, @NonNull LinearLayout viewColdPeriod, @NonNull TextView tvColdPeriodTip, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvTip = tvTip;
    this.viewPlaceholder = viewPlaceholder;
    this.cbAgree = cbAgree;
    this.tvAgreement = tvAgreement;
    this.viewColdPeriod = viewColdPeriod;
    this.tvColdPeriodTip = tvColdPeriodTip;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLogoutAccountBinding bind(@NonNull View rootView) {
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAvatar));
    }
    TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tvNickname);
    if (tvNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvNickname));
    }
    TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
    if (tvTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTip));
    }
    View viewPlaceholder = ViewBindings.findChildViewById(rootView, R.id.viewPlaceholder);
    if (viewPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPlaceholder));
    }
    CheckBox cbAgree = ViewBindings.findChildViewById(rootView, R.id.cbAgree);
    if (cbAgree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cbAgree));
    }
    TextView tvAgreement = ViewBindings.findChildViewById(rootView, R.id.tvAgreement);
    if (tvAgreement == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAgreement));
    }
    LinearLayout viewColdPeriod = ViewBindings.findChildViewById(rootView, R.id.viewColdPeriod);
    if (viewColdPeriod == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewColdPeriod));
    }
    TextView tvColdPeriodTip = ViewBindings.findChildViewById(rootView, R.id.tvColdPeriodTip);
    if (tvColdPeriodTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvColdPeriodTip));
    }
    TextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
    if (tvAction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAction));
    }
    return new UserActivityLogoutAccountBinding((LinearLayout) rootView, ivBack, ivAvatar, tvNickname, tvTip, viewPlaceholder, cbAgree, tvAgreement, viewColdPeriod, tvColdPeriodTip, tvAction);
  }
}
