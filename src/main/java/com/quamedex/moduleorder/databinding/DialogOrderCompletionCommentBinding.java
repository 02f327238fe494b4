/*
 * Binds twelve child views of the dialog_order_completion_comment layout, under a FrameLayout
 * root, to typed public fields. inflate builds the layout without attaching it, adds it to parent
 * if asked, and passes the root to bind. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException with that id's resource name.
 * Otherwise it hands all the views to the private constructor, so a binding never holds a null
 * field.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class DialogOrderCompletionCommentBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's top element must be a FrameLayout or
   * a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnCommentRelease;

  @NonNull
  public final TextView commentDialogRentTime;

  /**
   * The generic lookup returns the view unchecked and the cast happens at assignment, so if the
   * etAccountDesInput element were not an EditText, bind would fail with ClassCastException.
   */
  @NonNull
  public final EditText etAccountDesInput;

  @NonNull
  public final ImageView ivCommentClose;

  @NonNull
  public final ShapeableImageView ivHomeList;

  @NonNull
  public final BLLinearLayout layoutComment;

  @NonNull
  public final TextView leaseorderItemOrdertime;

  /**
   * bind requires the rate_star element to be a NiceRatingBar, the rating widget from the imported
   * library.
   */
  @NonNull
  public final NiceRatingBar rateStar;

  @NonNull
  public final RobotoRegularFontTextView tvCount;

  @NonNull
  public final TextView tvRentIntroduce;

  @NonNull
  public final TextView tvRentWay;

  /**
   * Typed as ConstraintLayout here, while the same id write_comment_title is a BLConstraintLayout
   * in DialogOperatingNumberBinding; each binding follows its own layout.
   */
  @NonNull
  public final ConstraintLayout writeCommentTitle;

  /**
   * Stores the views bind found and performs no checks of its own.
   */
  private DialogOrderCompletionCommentBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnCommentRelease, @NonNull TextView commentDialogRentTime,
      @NonNull EditText etAccountDesInput, @NonNull ImageView ivCommentClose,
      @NonNull ShapeableImageView ivHomeList, @NonNull BLLinearLayout layoutComment,
      @NonNull TextView leaseorderItemOrdertime, @NonNull NiceRatingBar rateStar,
      @NonNull RobotoRegularFontTextView tvCount, @NonNull TextView tvRentIntroduce,
      @NonNull TextView tvRentWay, @NonNull ConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.btnCommentRelease = btnCommentRelease;
    this.commentDialogRentTime = commentDialogRentTime;
    this.etAccountDesInput = etAccountDesInput;
    this.ivCommentClose = ivCommentClose;
    this.ivHomeList = ivHomeList;
    this.layoutComment = layoutComment;
    this.leaseorderItemOrdertime = leaseorderItemOrdertime;
    this.rateStar = rateStar;
    this.tvCount = tvCount;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentWay = tvRentWay;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static DialogOrderCompletionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs for its
    // FrameLayout cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_order_completion_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id ends the search and becomes the exception message.
   */
  @NonNull
  public static DialogOrderCompletionCommentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if tv_rent_way is missing, the first ten lookups succeed, id is left as
      // R.id.tv_rent_way, and the exception names it.
      id = R.id.btn_comment_release;
      BLTextView btnCommentRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentRelease == null) {
        break missingId;
      }

      id = R.id.comment_dialog_rent_time;
      TextView commentDialogRentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentDialogRentTime == null) {
        break missingId;
      }

      id = R.id.etAccountDesInput;
      EditText etAccountDesInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountDesInput == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView ivCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentClose == null) {
        break missingId;
      }

      id = R.id.iv_home_list;
      ShapeableImageView ivHomeList = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeList == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      BLLinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.leaseorder_item_ordertime;
      TextView leaseorderItemOrdertime = ViewBindings.findChildViewById(rootView, id);
      if (leaseorderItemOrdertime == null) {
        break missingId;
      }

      id = R.id.rate_star;
      NiceRatingBar rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      RobotoRegularFontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_way;
      TextView tvRentWay = ViewBindings.findChildViewById(rootView, id);
      if (tvRentWay == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      ConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new DialogOrderCompletionCommentBinding((FrameLayout) rootView, btnCommentRelease,
          commentDialogRentTime, etAccountDesInput, ivCommentClose, ivHomeList, layoutComment,
          leaseorderItemOrdertime, rateStar, tvCount, tvRentIntroduce, tvRentWay,
          writeCommentTitle);
    }
    // Converts the int id into its package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
