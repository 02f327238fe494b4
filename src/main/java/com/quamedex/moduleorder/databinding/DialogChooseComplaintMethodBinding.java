/*
 * Binds the dialog_choose_complaint_method layout, rooted in a FrameLayout, to eleven required
 * views: five ImageViews, two ConstraintLayouts and four TextViews. inflate builds the tree and
 * passes its root to bind, which resolves each id in a fixed order. The private constructor is
 * called only when none is missing. Otherwise the first absent id is turned into its resource name
 * and thrown as a NullPointerException, so a built binding never holds a null view.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleorder.R;

public final class DialogChooseComplaintMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names drop the underscore of their ids: iv1 comes from iv_1 and ivv1 from ivv_1, so the
   * iv and ivv fields are distinct views.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivv1;

  @NonNull
  public final ImageView ivv2;

  /**
   * llComplaint and llCskh are ConstraintLayouts despite the ll prefix; bind's typed assignment
   * enforces that type.
   */
  @NonNull
  public final ConstraintLayout llComplaint;

  @NonNull
  public final ConstraintLayout llCskh;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvv1;

  @NonNull
  public final TextView tvv2;

  /**
   * Most of the eleven parameters share the ImageView or TextView type, so ordering mistakes in
   * the call from bind compile silently; this list and that call must stay in step.
   */
  private DialogChooseComplaintMethodBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivClose,
      @NonNull ImageView ivv1, @NonNull ImageView ivv2,
      @NonNull ConstraintLayout llComplaint, @NonNull ConstraintLayout llCskh,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvv1, @NonNull TextView tvv2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivClose = ivClose;
    this.ivv1 = ivv1;
    this.ivv2 = ivv2;
    this.llComplaint = llComplaint;
    this.llCskh = llCskh;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvv1 = tvv1;
    this.tvv2 = tvv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates without attaching so that bind gets the layout root, then adds it to parent by
   * hand; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogChooseComplaintMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_complaint_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseComplaintMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the constructor and leaves id at the failed lookup. Example:
    // if iv_1 through ivv_2 are found but ll_complaint is absent, id equals R.id.ll_complaint at
    // the break, and the five ids after it are never looked up.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivv_1;
      ImageView ivv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivv1 == null) {
        break missingId;
      }

      id = R.id.ivv_2;
      ImageView ivv2 = ViewBindings.findChildViewById(rootView, id);
      if (ivv2 == null) {
        break missingId;
      }

      id = R.id.ll_complaint;
      ConstraintLayout llComplaint = ViewBindings.findChildViewById(rootView, id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.ll_cskh;
      ConstraintLayout llCskh = ViewBindings.findChildViewById(rootView, id);
      if (llCskh == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvv_1;
      TextView tvv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvv1 == null) {
        break missingId;
      }

      id = R.id.tvv_2;
      TextView tvv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvv2 == null) {
        break missingId;
      }

      // Casts the root to FrameLayout without checking; a root of another class fails here with
      // ClassCastException.
      return new DialogChooseComplaintMethodBinding((FrameLayout) rootView, iv1, iv2, ivClose,
          ivv1, ivv2, llComplaint, llCskh, tv1, tv2, tvv1, tvv2);
    }
    // Converts the recorded id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
