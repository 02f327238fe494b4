package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.quamedex.moduleuser.R;

/** View binding for user_activity_mine_shop_game.xml. */
public final class UserActivityMineShopGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivShopHead;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ExpandableTextView tvShopMemo;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvMaxDiscount;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final TextView tvReceiveCoupon;

  @NonNull
  public final ImageView ivCouponState;

  @NonNull
  public final MagicIndicator mineShopIndicator;

  @NonNull
  public final ViewPager2 mineShopViewpager;

  private UserActivityMineShopGameBinding(@NonNull LinearLayout rootView, @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout toolbar, @NonNull TitleBar titleBar, @NonNull ImageView ivShopHead, @NonNull TextView tvShopName, @NonNull ExpandableTextView tvShopMemo, @NonNull LinearLayout couponLayout, @NonNull TextView tvCondition, @NonNull TextView tvCouponName, @NonNull TextView tvDiscountMoney, @NonNull TextView tvMaxDiscount, @NonNull TextView tvValidTime, @NonNull TextView tvReceiveCoupon, @NonNull ImageView ivCouponState, @NonNull MagicIndicator mineShopIndicator, @NonNull ViewPager2 mineShopViewpager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.ivShopHead = ivShopHead;
    this.tvShopName = tvShopName;
    this.tvShopMemo = tvShopMemo;
    this.couponLayout = couponLayout;
    this.tvCondition = tvCondition;
    this.tvCouponName = tvCouponName;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvMaxDiscount = tvMaxDiscount;
    this.tvValidTime = tvValidTime;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.ivCouponState = ivCouponState;
    this.mineShopIndicator = mineShopIndicator;
    this.mineShopViewpager = mineShopViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineShopGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineShopGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_mine_shop_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineShopGameBinding bind(@NonNull View rootView) {
    QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
    }
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
    if (appBarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appBarLayout));
    }
    FrameLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    ImageView ivShopHead = ViewBindings.findChildViewById(rootView, R.id.ivShopHead);
    if (ivShopHead == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivShopHead));
    }
    TextView tvShopName = ViewBindings.findChildViewById(rootView, R.id.tvShopName);
    if (tvShopName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShopName));
    }
    ExpandableTextView tvShopMemo = ViewBindings.findChildViewById(rootView, R.id.tvShopMemo);
    if (tvShopMemo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShopMemo));
    }
    LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, R.id.couponLayout);
    if (couponLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.couponLayout));
    }
    TextView tvCondition = ViewBindings.findChildViewById(rootView, R.id.tvCondition);
    if (tvCondition == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCondition));
    }
    TextView tvCouponName = ViewBindings.findChildViewById(rootView, R.id.tvCouponName);
    if (tvCouponName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCouponName));
    }
    TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, R.id.tvDiscountMoney);
    if (tvDiscountMoney == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDiscountMoney));
    }
    TextView tvMaxDiscount = ViewBindings.findChildViewById(rootView, R.id.tvMaxDiscount);
    if (tvMaxDiscount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMaxDiscount));
    }
    TextView tvValidTime = ViewBindings.findChildViewById(rootView, R.id.tvValidTime);
    if (tvValidTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvValidTime));
    }
    TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, R.id.tvReceiveCoupon);
    if (tvReceiveCoupon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvReceiveCoupon));
    }
    ImageView ivCouponState = ViewBindings.findChildViewById(rootView, R.id.ivCouponState);
    if (ivCouponState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCouponState));
    }
    MagicIndicator mineShopIndicator = ViewBindings.findChildViewById(rootView, R.id.mineShopIndicator);
    if (mineShopIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mineShopIndicator));
    }
    ViewPager2 mineShopViewpager = ViewBindings.findChildViewById(rootView, R.id.mineShopViewpager);
    if (mineShopViewpager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mineShopViewpager));
    }
    return new UserActivityMineShopGameBinding((LinearLayout) rootView, refreshLayout, appBarLayout, toolbar, titleBar, ivShopHead, tvShopName, tvShopMemo, couponLayout, tvCondition, tvCouponName, tvDiscountMoney, tvMaxDiscount, tvValidTime, tvReceiveCoupon, ivCouponState, mineShopIndicator, mineShopViewpager);
  }
}
