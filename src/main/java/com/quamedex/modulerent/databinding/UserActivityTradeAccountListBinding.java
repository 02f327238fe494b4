/*
 * Binds the trade account list screen: a title bar, a MagicIndicator, a ViewPager2 and a
 * publish-account image, all inside a FrameLayout root. inflate builds the tree from
 * R.layout.user_activity_trade_account_list and passes the root to bind. bind resolves the four
 * children in order and throws, naming the first missing id. Nothing here links the indicator to
 * the pager; callers read both from the public fields.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityTradeAccountListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPublishAccount;

  @NonNull
  public final ViewPager2 mineShopViewpager;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MagicIndicator tradeAccountMagicIndicator;

  private UserActivityTradeAccountListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPublishAccount, @NonNull ViewPager2 mineShopViewpager,
      @NonNull TitleBar titleBar, @NonNull MagicIndicator tradeAccountMagicIndicator) {
    this.rootView = rootView;
    this.ivPublishAccount = ivPublishAccount;
    this.mineShopViewpager = mineShopViewpager;
    this.titleBar = titleBar;
    this.tradeAccountMagicIndicator = tradeAccountMagicIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTradeAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTradeAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the layout root, not parent; parent only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_trade_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTradeAccountListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivPublishAccount;
      ImageView ivPublishAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishAccount == null) {
        break missingId;
      }

      id = R.id.mineShopViewpager;
      ViewPager2 mineShopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mineShopViewpager == null) {
        break missingId;
      }

      // title_bar is the same id name used in the search tab layout, but here it is looked up only
      // below this root, so the two layouts do not collide.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tradeAccountMagicIndicator;
      MagicIndicator tradeAccountMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tradeAccountMagicIndicator == null) {
        break missingId;
      }

      return new UserActivityTradeAccountListBinding((FrameLayout) rootView, ivPublishAccount,
          mineShopViewpager, titleBar, tradeAccountMagicIndicator);
    }
    // id holds whichever of the four ids failed, and getResourceName turns it into a
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
