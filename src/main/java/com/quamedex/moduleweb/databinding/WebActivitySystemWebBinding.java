/*
 * Binds the views of the web_activity_system_web layout to typed fields, so callers reach each
 * child without repeated lookups. Both inflate overloads end in bind(), which searches the root
 * for six child ids, among them noNetworkView, in a fixed order. It either returns a binding
 * holding all six or throws NullPointerException naming the first id it cannot find. The fields
 * are final and set once in the private constructor, and getRoot() returns the root as a
 * FrameLayout, so a finished binding never holds a null view.
 */
package com.quamedex.moduleweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.NoNetworkView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.libcommon.widget.web.system.SystemWebView;
import com.quamedex.moduleweb.R;

@SuppressWarnings("all")
public final class WebActivitySystemWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWebDismiss;

  @NonNull
  public final LinearLayout llVnpayNotice;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final SystemWebView systemWebview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  private WebActivitySystemWebBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWebDismiss, @NonNull LinearLayout llVnpayNotice,
      @NonNull NoNetworkView noNetworkView, @NonNull SystemWebView systemWebview,
      @NonNull TitleBar titleBar, @NonNull FrameLayout topBarArea) {
    this.rootView = rootView;
    this.ivWebDismiss = ivWebDismiss;
    this.llVnpayNotice = llVnpayNotice;
    this.noNetworkView = noNetworkView;
    this.systemWebview = systemWebview;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches through addView below instead; parent, when
    // given, still shapes the layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_activity_system_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivitySystemWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is assigned before each lookup, so after a break it still names the missing view.
    // Only the first failure in this order is reported, even if several are missing.
    missingId: {
      id = R.id.ivWebDismiss;
      ImageView ivWebDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivWebDismiss == null) {
        break missingId;
      }

      id = R.id.ll_vnpay_notice;
      LinearLayout llVnpayNotice = ViewBindings.findChildViewById(rootView, id);
      if (llVnpayNotice == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      NoNetworkView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.system_webview;
      SystemWebView systemWebview = ViewBindings.findChildViewById(rootView, id);
      if (systemWebview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout topBarArea = ViewBindings.findChildViewById(rootView, id);
      if (topBarArea == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WebActivitySystemWebBinding((FrameLayout) rootView, ivWebDismiss, llVnpayNotice,
          noNetworkView, systemWebview, titleBar, topBarArea);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
