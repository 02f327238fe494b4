/*
 * Binds the views of the sell-account order list layout. inflate builds the tree from
 * R.layout.user_activity_sell_account_order_list and passes it to bind, which looks up five child
 * views by id and keeps them with the LinearLayout root in final fields. Callers may also call
 * bind directly on a tree inflated elsewhere. A missing view ends binding with a
 * NullPointerException naming its resource id, and a root that is not a LinearLayout fails the
 * cast in bind.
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

public final class UserActivitySellAccountOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.dateContainer, not from an id that matches the field name.
   */
  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvDate;

  @NonNull
  public final ViewPager2 viewPager;

  private UserActivitySellAccountOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectDate, @NonNull MagicIndicator magicIndicator,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvDate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llSelectDate = llSelectDate;
    this.magicIndicator = magicIndicator;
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
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static UserActivitySellAccountOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySellAccountOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets parent supply layout params while
    // attachToParent alone decides attachment. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_sell_account_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySellAccountOrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateContainer;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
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

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new UserActivitySellAccountOrderListBinding((LinearLayout) rootView, llSelectDate,
          magicIndicator, titleBar, tvDate, viewPager);
    }
    // getResourceName turns the int id into its resource name, so the message shows a name ending
    // in id/tvDate rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
