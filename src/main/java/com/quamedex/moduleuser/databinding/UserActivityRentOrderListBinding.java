/*
 * Holds typed references to the rent order list screen's date container, date text, title bar,
 * MagicIndicator and ViewPager2. The view tree comes either from inflating
 * R.layout.user_activity_rent_order_list or from a tree handed to bind. inflate builds the tree
 * and passes it to bind, which looks up each child beneath the root in a fixed order. bind then
 * either builds the instance or throws, naming the first id that was absent.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityRentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Looked up under R.id.title_bar, not an id spelled like the field.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvDate;

  @NonNull
  public final ViewPager2 viewPager;

  private UserActivityRentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull MagicIndicator indicator,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvDate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: dateContainer, indicator, title_bar, tvDate, viewPager. If
   * indicator is absent, id is R.id.indicator at the break, the remaining three ids are never
   * searched, and the message names indicator.
   */
  @NonNull
  public static UserActivityRentOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      RobotoRegularFontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all five lookups have passed.
      return new UserActivityRentOrderListBinding((LinearLayout) rootView, dateContainer,
          indicator, titleBar, tvDate, viewPager);
    }
    // Only reached by a break, so id is the first missing id, reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserActivityRentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params on the root while making the inflater return
    // the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.user_activity_rent_order_list, parent, false);
    // True needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
