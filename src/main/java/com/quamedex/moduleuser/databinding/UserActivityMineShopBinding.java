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
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

/** View binding for user_activity_mine_shop.xml. */
public final class UserActivityMineShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivShopAvatar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ExpandableTextView tvShopMemo;

  @NonNull
  public final TextView tvEnabledMoney;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView btnCalculateDetail;

  @NonNull
  public final TextView btnIncomeRecord;

  @NonNull
  public final TextView btnSettle;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout llShopGame;

  private UserActivityMineShopBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView ivShopAvatar, @NonNull TextView tvShopName, @NonNull ExpandableTextView tvShopMemo, @NonNull TextView tvEnabledMoney, @NonNull TextView tvTotalIncome, @NonNull TextView btnCalculateDetail, @NonNull TextView btnIncomeRecord, @NonNull TextView btnSettle, @NonNull TextView btnShare, @NonNull LinearLayout llShopGame) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivShopAvatar = ivShopAvatar;
    this.tvShopName = tvShopName;
    this.tvShopMemo = tvShopMemo;
    this.tvEnabledMoney = tvEnabledMoney;
    this.tvTotalIncome = tvTotalIncome;
    this.btnCalculateDetail = btnCalculateDetail;
    this.btnIncomeRecord = btnIncomeRecord;
    this.btnSettle = btnSettle;
    this.btnShare = btnShare;
    this.llShopGame = llShopGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_mine_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineShopBinding bind(@NonNull View rootView) {
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    ImageView ivShopAvatar = ViewBindings.findChildViewById(rootView, R.id.ivShopAvatar);
    if (ivShopAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivShopAvatar));
    }
    TextView tvShopName = ViewBindings.findChildViewById(rootView, R.id.tvShopName);
    if (tvShopName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShopName));
    }
    ExpandableTextView tvShopMemo = ViewBindings.findChildViewById(rootView, R.id.tvShopMemo);
    if (tvShopMemo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShopMemo));
    }
    TextView tvEnabledMoney = ViewBindings.findChildViewById(rootView, R.id.tvEnabledMoney);
    if (tvEnabledMoney == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvEnabledMoney));
    }
    TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, R.id.tvTotalIncome);
    if (tvTotalIncome == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTotalIncome));
    }
    TextView btnCalculateDetail = ViewBindings.findChildViewById(rootView, R.id.btnCalculateDetail);
    if (btnCalculateDetail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCalculateDetail));
    }
    TextView btnIncomeRecord = ViewBindings.findChildViewById(rootView, R.id.btnIncomeRecord);
    if (btnIncomeRecord == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnIncomeRecord));
    }
    TextView btnSettle = ViewBindings.findChildViewById(rootView, R.id.btnSettle);
    if (btnSettle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSettle));
    }
    TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
    if (btnShare == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnShare));
    }
    LinearLayout llShopGame = ViewBindings.findChildViewById(rootView, R.id.llShopGame);
    if (llShopGame == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llShopGame));
    }
    return new UserActivityMineShopBinding((LinearLayout) rootView, titleBar, ivShopAvatar, tvShopName, tvShopMemo, tvEnabledMoney, tvTotalIncome, btnCalculateDetail, btnIncomeRecord, btnSettle, btnShare, llShopGame);
  }
}
