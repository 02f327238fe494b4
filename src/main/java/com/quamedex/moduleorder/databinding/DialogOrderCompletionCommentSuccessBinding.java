/*
 * Binds the five child views of the dialog_order_completion_comment_success layout, which has a
 * LinearLayout root, to typed fields. inflate inflates the layout without attaching it, adds the
 * root to parent when asked, and delegates to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one rather than returning a partial binding.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

public final class DialogOrderCompletionCommentSuccessBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnCommentLookNow;

  @NonNull
  public final ImageView ivCommentClose;

  /**
   * The iv_comment_state element must be a ShapeableImageView; a different type fails with
   * ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final ShapeableImageView ivCommentState;

  @NonNull
  public final TextView stateContent;

  @NonNull
  public final ConstraintLayout writeCommentTitle;

  private DialogOrderCompletionCommentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnCommentLookNow, @NonNull ImageView ivCommentClose,
      @NonNull ShapeableImageView ivCommentState, @NonNull TextView stateContent,
      @NonNull ConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.btnCommentLookNow = btnCommentLookNow;
    this.ivCommentClose = ivCommentClose;
    this.ivCommentState = ivCommentState;
    this.stateContent = stateContent;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static DialogOrderCompletionCommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_order_completion_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCompletionCommentSuccessBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; if state_content is missing, id still holds R.id.state_content
      // when the block is left, and the message names it.
      id = R.id.btn_comment_look_now;
      BLTextView btnCommentLookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentLookNow == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView ivCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentClose == null) {
        break missingId;
      }

      id = R.id.iv_comment_state;
      ShapeableImageView ivCommentState = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentState == null) {
        break missingId;
      }

      id = R.id.state_content;
      TextView stateContent = ViewBindings.findChildViewById(rootView, id);
      if (stateContent == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      ConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // Reached only after all five views have been found.
      return new DialogOrderCompletionCommentSuccessBinding((LinearLayout) rootView,
          btnCommentLookNow, ivCommentClose, ivCommentState, stateContent, writeCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
