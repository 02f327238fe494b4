/*
 * Gives typed access to the views of the activity_zero_rule layout: a ConstraintLayout root
 * holding a background image, a rule LinearLayout, a rule RecyclerView and a title bar. Both
 * inflate overloads end in bind, which is also the entry point for a view inflated elsewhere. bind
 * resolves each child by id and builds the binding only when all four are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;

public final class ActivityZeroRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final RecyclerView ruleListView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityZeroRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBgImage,
      @NonNull LinearLayout ruleLayout, @NonNull RecyclerView ruleListView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.ruleLayout = ruleLayout;
    this.ruleListView = ruleListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZeroRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZeroRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached always returns the layout root itself, which bind needs; attaching is
    // done separately below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_zero_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZeroRuleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first one
    // reached, e.g. ivBgImage before titleBar, is reported.
    missingId: {
      id = R.id.ivBgImage;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.ruleListView;
      RecyclerView ruleListView = ViewBindings.findChildViewById(rootView, id);
      if (ruleListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the unchecked cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityZeroRuleBinding((ConstraintLayout) rootView, ivBgImage, ruleLayout,
          ruleListView, titleBar);
    }
    // A break leaves id at the lookup that failed, e.g. R.id.ruleListView, and getResourceName
    // expands it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
