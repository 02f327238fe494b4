/*
 * Binds the dialog_comments layout, with a FrameLayout as root, to the views of a comments dialog:
 * a RecyclerView, a content container, a close icon, a score row with a star rating and an
 * average-rate text, and an all-comments label. Only the three-argument inflate exists here, so
 * callers must pass parent and attachToParent explicitly. inflate creates the tree and calls bind,
 * which resolves seven ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libcommon.widget.ratingstar.RatingStarView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentsRV;

  /**
   * The field keeps the underscored form of its id, content_view, unlike the camel-case names of
   * the other fields.
   */
  @NonNull
  public final BLLinearLayout content_view;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDialogScore;

  @NonNull
  public final RatingStarView rsDialogAvgScore;

  @NonNull
  public final TextView tvAllComments;

  @NonNull
  public final RobotoBoldFontTextView tvDialogAvgRate;

  private DialogCommentsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView commentsRV,
      @NonNull BLLinearLayout content_view, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDialogScore, @NonNull RatingStarView rsDialogAvgScore,
      @NonNull TextView tvAllComments, @NonNull RobotoBoldFontTextView tvDialogAvgRate) {
    this.rootView = rootView;
    this.commentsRV = commentsRV;
    this.content_view = content_view;
    this.ivClose = ivClose;
    this.llDialogScore = llDialogScore;
    this.rsDialogAvgScore = rsDialogAvgScore;
    this.tvAllComments = tvAllComments;
    this.tvDialogAvgRate = tvDialogAvgRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true, in
   * which case parent must be non-null.
   */
  @NonNull
  public static DialogCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // As in the other bindings, id is set before each lookup. If commentsRV, content_view and
    // ivClose resolve but llDialogScore does not, the error names llDialogScore and the last three
    // ids are never searched.
    missingId: {
      id = R.id.commentsRV;
      RecyclerView commentsRV = ViewBindings.findChildViewById(rootView, id);
      if (commentsRV == null) {
        break missingId;
      }

      id = R.id.content_view;
      BLLinearLayout content_view = ViewBindings.findChildViewById(rootView, id);
      if (content_view == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDialogScore;
      LinearLayout llDialogScore = ViewBindings.findChildViewById(rootView, id);
      if (llDialogScore == null) {
        break missingId;
      }

      id = R.id.rsDialogAvgScore;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // RatingStarView, the assignment fails with a ClassCastException rather than with the
      // missing-view error.
      RatingStarView rsDialogAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (rsDialogAvgScore == null) {
        break missingId;
      }

      id = R.id.tvAllComments;
      TextView tvAllComments = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComments == null) {
        break missingId;
      }

      id = R.id.tvDialogAvgRate;
      RobotoBoldFontTextView tvDialogAvgRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAvgRate == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogCommentsBinding((FrameLayout) rootView, commentsRV, content_view, ivClose,
          llDialogScore, rsDialogAvgScore, tvAllComments, tvDialogAvgRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
