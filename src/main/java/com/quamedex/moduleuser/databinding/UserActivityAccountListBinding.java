package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.quamedex.moduleuser.R;

/** View binding for user_activity_account_list.xml. */
public final class UserActivityAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private UserActivityAccountListBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull EditText etSearch, @NonNull TextView btnSearch, @NonNull LinearLayout layoutCalendar, @NonNull TextView tvDate, @NonNull ImageView ivCalendar, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.layoutCalendar = layoutCalendar;
    this.tvDate = tvDate;
    this.ivCalendar = ivCalendar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAccountListBinding bind(@NonNull View rootView) {
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch);
    if (etSearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etSearch));
    }
    TextView btnSearch = ViewBindings.findChildViewById(rootView, R.id.btnSearch);
    if (btnSearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSearch));
    }
    LinearLayout layoutCalendar = ViewBindings.findChildViewById(rootView, R.id.layoutCalendar);
    if (layoutCalendar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutCalendar));
    }
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
    if (tvDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDate));
    }
    ImageView ivCalendar = ViewBindings.findChildViewById(rootView, R.id.ivCalendar);
    if (ivCalendar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCalendar));
    }
    MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, R.id.magicIndicator);
    if (magicIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.magicIndicator));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    return new UserActivityAccountListBinding((LinearLayout) rootView, titleBar, etSearch, btnSearch, layoutCalendar, tvDate, ivCalendar, magicIndicator, viewPager);
  }
}
