/*
 * Collects the views of the fragment_trade_account_list layout into final fields, giving callers
 * typed access to a ViewPager2 with its MagicIndicator, a pull-to-refresh container, an
 * EmptyWidget placeholder and a no-network panel. inflate inflates the layout detached and passes
 * its root to bind. bind resolves nine ids below the root in a fixed order and builds the object
 * through the private constructor. A missing id stops the lookup and raises NullPointerException
 * carrying that id's resource name, so a change to the layout's ids must be matched here.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTradeAccountListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final BLTextView btnGo;

  public final ImageView ivImg;

  public final LinearLayout llNoNetwork;

  public final ViewPager2 mineShopViewpager;

  public final EmptyWidget placeNotLogin;

  public final QMUIPullRefreshLayout pullRefreshLayout;

  public final CoordinatorLayout shopHome;

  public final MagicIndicator tradeAccountMagicIndicator;

  public final TextView tvDes;

  private FragmentTradeAccountListBinding(ConstraintLayout rootView,
      BLTextView btnGo, ImageView ivImg, LinearLayout llNoNetwork,
      ViewPager2 mineShopViewpager, EmptyWidget placeNotLogin,
      QMUIPullRefreshLayout pullRefreshLayout, CoordinatorLayout shopHome,
      MagicIndicator tradeAccountMagicIndicator, TextView tvDes) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivImg = ivImg;
    this.llNoNetwork = llNoNetwork;
    this.mineShopViewpager = mineShopViewpager;
    this.placeNotLogin = placeNotLogin;
    this.pullRefreshLayout = pullRefreshLayout;
    this.shopHome = shopHome;
    this.tradeAccountMagicIndicator = tradeAccountMagicIndicator;
    this.tvDes = tvDes;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  public static FragmentTradeAccountListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTradeAccountListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view by hand, so bind
    // always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_trade_account_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after all nine lookups succeed, so
   * a missing id is reported before a wrong root type.
   */
  public static FragmentTradeAccountListBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_go;
      BLTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_no_network;
      LinearLayout llNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.mine_shop_viewpager;
      ViewPager2 mineShopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mineShopViewpager == null) {
        break missingId;
      }

      // The id entry keeps its mixed case, place_not_Login, so a layout id written in any other
      // case will not match it.
      id = R.id.place_not_Login;
      EmptyWidget placeNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (placeNotLogin == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.shop_home;
      CoordinatorLayout shopHome = ViewBindings.findChildViewById(rootView, id);
      if (shopHome == null) {
        break missingId;
      }

      id = R.id.trade_account_magic_indicator;
      MagicIndicator tradeAccountMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tradeAccountMagicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new FragmentTradeAccountListBinding((ConstraintLayout) rootView, btnGo, ivImg,
          llNoNetwork, mineShopViewpager, placeNotLogin, pullRefreshLayout, shopHome,
          tradeAccountMagicIndicator, tvDes);
    }
    // Reached only through a break, with id set to the first absent view; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
