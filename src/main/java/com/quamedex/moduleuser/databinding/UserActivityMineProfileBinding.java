package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

/** View binding for user_activity_mine_profile.xml. */
public final class UserActivityMineProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llBankAccount;

  @NonNull
  public final TextView tvBankStatus;

  @NonNull
  public final LinearLayout llLogoutAccount;

  @NonNull
  public final TextView tvLogout;

  private UserActivityMineProfileBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull LinearLayout llAvatar, @NonNull ImageView ivAvatar, @NonNull LinearLayout llNickname, @NonNull TextView tvNickname, @NonNull LinearLayout llPhone, @NonNull TextView tvPhone, @NonNull TextView tvUserId, @NonNull TextView tvVersion, @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llBankAccount, @NonNull TextView tvBankStatus, @NonNull LinearLayout llLogoutAccount, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llAvatar = llAvatar;
    this.ivAvatar = ivAvatar;
    this.llNickname = llNickname;
    this.tvNickname = tvNickname;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
    this.llCheckUpdate = llCheckUpdate;
    this.llBankAccount = llBankAccount;
    this.tvBankStatus = tvBankStatus;
    this.llLogoutAccount = llLogoutAccount;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_mine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineProfileBinding bind(@NonNull View rootView) {
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, R.id.llAvatar);
    if (llAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llAvatar));
    }
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAvatar));
    }
    LinearLayout llNickname = ViewBindings.findChildViewById(rootView, R.id.llNickname);
    if (llNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llNickname));
    }
    TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tvNickname);
    if (tvNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvNickname));
    }
    LinearLayout llPhone = ViewBindings.findChildViewById(rootView, R.id.llPhone);
    if (llPhone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llPhone));
    }
    TextView tvPhone = ViewBindings.findChildViewById(rootView, R.id.tvPhone);
    if (tvPhone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPhone));
    }
    TextView tvUserId = ViewBindings.findChildViewById(rootView, R.id.tvUserId);
    if (tvUserId == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvUserId));
    }
    TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
    if (tvVersion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvVersion));
    }
    LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, R.id.llCheckUpdate);
    if (llCheckUpdate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llCheckUpdate));
    }
    LinearLayout llBankAccount = ViewBindings.findChildViewById(rootView, R.id.llBankAccount);
    if (llBankAccount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llBankAccount));
    }
    TextView tvBankStatus = ViewBindings.findChildViewById(rootView, R.id.tvBankStatus);
    if (tvBankStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBankStatus));
    }
    LinearLayout llLogoutAccount = ViewBindings.findChildViewById(rootView, R.id.llLogoutAccount);
    if (llLogoutAccount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llLogoutAccount));
    }
    TextView tvLogout = ViewBindings.findChildViewById(rootView, R.id.tvLogout);
    if (tvLogout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvLogout));
    }
    return new UserActivityMineProfileBinding((LinearLayout) rootView, titleBar, llAvatar, ivAvatar, llNickname, tvNickname, llPhone, tvPhone, tvUserId, tvVersion, llCheckUpdate, llBankAccount, tvBankStatus, llLogoutAccount, tvLogout);
  }
}
