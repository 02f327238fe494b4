/*
 * Binds the views of the dialog_operating_number layout to typed fields, so callers reach them
 * without doing their own id lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a view already built from that
 * layout. bind looks up seventeen child views by id in a fixed order and builds the binding only
 * when every one is found. Otherwise it turns the first missing id into its resource name and
 * throws a NullPointerException. Each view field is final and set once in the constructor.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

/**
 * 操作编号弹窗
 */
public final class DialogOperatingNumberBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to BLFrameLayout, so the layout's top
   * element must be of that type or binding fails with ClassCastException.
   */
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * Found under rootView by R.id.close, and never null, because bind throws before construction if
   * the lookup fails.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final BLImageView copyLink;

  @NonNull
  public final BLImageView copyNumber;

  /**
   * The four dot views are looked up one by one from ids dot_1 to dot_4; a layout that lacks any
   * one of them makes bind throw and name that id.
   */
  @NonNull
  public final BLView dot1;

  @NonNull
  public final BLView dot2;

  @NonNull
  public final BLView dot3;

  @NonNull
  public final BLView dot4;

  /**
   * Likewise, ll_step_1 to ll_step_4 each map to one field, and the numeral in the field name
   * matches the numeral in the id.
   */
  @NonNull
  public final BLLinearLayout llStep1;

  @NonNull
  public final BLLinearLayout llStep2;

  @NonNull
  public final BLLinearLayout llStep3;

  @NonNull
  public final BLLinearLayout llStep4;

  @NonNull
  public final RobotoRegularFontTextView title;

  @NonNull
  public final RobotoRegularFontTextView tvDownloadLink;

  @NonNull
  public final RobotoRegularFontTextView tvUnlockCode;

  @NonNull
  public final RobotoRegularFontTextView unlockCodeTitle;

  /**
   * Declared as plain View, so the layout element for vertical_line may be any View subclass.
   */
  @NonNull
  public final View verticalLine;

  @NonNull
  public final BLConstraintLayout writeCommentTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor only stores references.
   */
  private DialogOperatingNumberBinding(@NonNull BLFrameLayout rootView,
      @NonNull ImageView close, @NonNull BLImageView copyLink, @NonNull BLImageView copyNumber,
      @NonNull BLView dot1, @NonNull BLView dot2, @NonNull BLView dot3, @NonNull BLView dot4,
      @NonNull BLLinearLayout llStep1, @NonNull BLLinearLayout llStep2,
      @NonNull BLLinearLayout llStep3, @NonNull BLLinearLayout llStep4,
      @NonNull RobotoRegularFontTextView title, @NonNull RobotoRegularFontTextView tvDownloadLink,
      @NonNull RobotoRegularFontTextView tvUnlockCode,
      @NonNull RobotoRegularFontTextView unlockCodeTitle, @NonNull View verticalLine,
      @NonNull BLConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.close = close;
    this.copyLink = copyLink;
    this.copyNumber = copyNumber;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.llStep4 = llStep4;
    this.title = title;
    this.tvDownloadLink = tvDownloadLink;
    this.tvUnlockCode = tvUnlockCode;
    this.unlockCodeTitle = unlockCodeTitle;
    this.verticalLine = verticalLine;
    this.writeCommentTitle = writeCommentTitle;
  }

  /**
   * Returns the same view instance bind received, narrowed to BLFrameLayout.
   */
  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView; when it is false, parent only supplies layout params for inflation.
   */
  @NonNull
  public static DialogOperatingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and makes it return the layout's
    // own root instead of parent, which bind needs for its BLFrameLayout cast; attaching is done
    // on the next lines, so it happens once.
    View root = inflater.inflate(R.layout.dialog_operating_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already built from this layout; lookups search the descendants of rootView, not
   * rootView itself.
   */
  @NonNull
  public static DialogOperatingNumberBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that failed; for
      // example, if dot_3 is absent, close through dot_2 succeed and id ends as R.id.dot_3.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copyLink;
      BLImageView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.copyNumber;
      BLImageView copyNumber = ViewBindings.findChildViewById(rootView, id);
      if (copyNumber == null) {
        break missingId;
      }

      id = R.id.dot_1;
      BLView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      BLView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      BLView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot_4;
      BLView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.ll_step_1;
      BLLinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.ll_step_2;
      BLLinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.ll_step_3;
      BLLinearLayout llStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llStep3 == null) {
        break missingId;
      }

      id = R.id.ll_step_4;
      BLLinearLayout llStep4 = ViewBindings.findChildViewById(rootView, id);
      if (llStep4 == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoRegularFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDownloadLink;
      RobotoRegularFontTextView tvDownloadLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLink == null) {
        break missingId;
      }

      id = R.id.tvUnlockCode;
      RobotoRegularFontTextView tvUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCode == null) {
        break missingId;
      }

      id = R.id.unlockCodeTitle;
      RobotoRegularFontTextView unlockCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockCodeTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      BLConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, and the cast of rootView
      // happens only here, after them.
      return new DialogOperatingNumberBinding((BLFrameLayout) rootView, close, copyLink,
          copyNumber, dot1, dot2, dot3, dot4, llStep1, llStep2, llStep3, llStep4, title,
          tvDownloadLink, tvUnlockCode, unlockCodeTitle, verticalLine, writeCommentTitle);
    }
    // getResourceName gives the full package:type/entry form, so for the case above the message
    // ends in id/dot_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a fully filled binding or an exception, never null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
