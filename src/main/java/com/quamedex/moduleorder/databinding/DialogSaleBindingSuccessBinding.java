/*
 * Binds the four child views of the dialog_sale_binding_success layout, two BLTextView buttons and
 * two text views, under a FrameLayout root. inflate inflates the layout without attaching it,
 * attaches it to parent only when asked, and hands the root to bind. bind resolves each id in turn
 * and throws a NullPointerException naming the first missing one.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

/**
 * 购买绑定成功弹窗
 */
public final class DialogSaleBindingSuccessBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnSure;

  /**
   * iv_content must be a RobotoRegularFontTextView and iv_title a RobotoBoldFontTextView; an
   * element of another type fails with ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final RobotoRegularFontTextView ivContent;

  @NonNull
  public final RobotoBoldFontTextView ivTitle;

  private DialogSaleBindingSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnSure,
      @NonNull RobotoRegularFontTextView ivContent, @NonNull RobotoBoldFontTextView ivTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.ivContent = ivContent;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static DialogSaleBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the result is the layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.dialog_sale_binding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaleBindingSuccessBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btnCancel, btnSure, iv_content, iv_title; if btnSure is missing, id stays
      // R.id.btnSure and the message names it.
      id = R.id.btnCancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_content;
      RobotoRegularFontTextView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_title;
      RobotoBoldFontTextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Reached only when all four views have been found.
      return new DialogSaleBindingSuccessBinding((FrameLayout) rootView, btnCancel, btnSure,
          ivContent, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
