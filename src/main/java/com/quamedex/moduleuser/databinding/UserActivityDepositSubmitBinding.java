/*
 * Binds the four child views of the user_activity_deposit_submit layout, an ImageView, a TitleBar
 * and two TextViews, to public final fields next to its LinearLayout root. inflate builds the tree
 * and passes its root to bind, which returns a binding only when all four ids are found and throws
 * otherwise.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityDepositSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stateLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView stateName;

  @NonNull
  public final TextView submitNotice;

  private UserActivityDepositSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateLogo, @NonNull TitleBar titleBar, @NonNull TextView stateName,
      @NonNull TextView submitNotice) {
    this.rootView = rootView;
    this.stateLogo = stateLogo;
    this.titleBar = titleBar;
    this.stateName = stateName;
    this.submitNotice = submitNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDepositSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the root's LayoutParams fit parent; attaching happens only
    // through addView.
    View root = inflater.inflate(R.layout.user_activity_deposit_submit, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositSubmitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All four lookups must succeed to reach the return; the first null leaves with id naming that
    // view.
    missingId: {
      id = R.id.iv_state_logo;
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView stateName = ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      id = R.id.tv_submit_notice;
      TextView submitNotice = ViewBindings.findChildViewById(rootView, id);
      if (submitNotice == null) {
        break missingId;
      }

      // The root cast comes after the children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserActivityDepositSubmitBinding((LinearLayout) rootView, stateLogo, titleBar,
          stateName, submitNotice);
    }
    // Example: if tv_state_name is absent, iv_state_logo and title_bar are found and the third
    // lookup breaks out. The message ends with the package:id/tv_state_name name, and
    // tv_submit_notice is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
