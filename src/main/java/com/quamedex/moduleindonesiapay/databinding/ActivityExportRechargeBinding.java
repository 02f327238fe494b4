/*
 * Binds activity_export_recharge, a layout with no referenced child views. inflate inflates the
 * resource and passes its root to bind, which only checks for null and casts the root to
 * RelativeLayout. The binding therefore carries just the root for getRoot.
 */
package com.quamedex.moduleindonesiapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleindonesiapay.R;

public final class ActivityExportRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityExportRechargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root comes back rather than the parent; when attachToParent
    // is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_export_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportRechargeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and give a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityExportRechargeBinding((RelativeLayout) rootView);
  }
}
