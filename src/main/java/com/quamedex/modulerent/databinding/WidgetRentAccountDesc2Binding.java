/*
 * Binds the twenty-four required views of widget_rent_account_desc2 to public final fields. These
 * include the introduction text, tag and equipment-summary lists, a selected-comment block with
 * its own rating stars, an average rating, and the rent id and report texts. inflate adds the
 * layout's views to a parent the caller supplies and hands that parent to bind. bind can also be
 * called directly on a view that already contains them. bind looks up every id in a fixed order
 * and calls the private constructor only after all are found. The first missing id ends binding
 * with a NullPointerException that names it.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.ratingstar.RatingStarView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class WidgetRentAccountDesc2Binding implements ViewBinding {
  /**
   * The view bind searched. For a binding from inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RobotoRegularFontTextView introductionMessageText;

  @NonNull
  public final RecyclerView accountTagsRecyclerView;

  @NonNull
  public final BLTextView selectedCommentText;

  @NonNull
  public final RelativeLayout commentDialogLayout;

  @NonNull
  public final ImageView commentHeadImage;

  /**
   * Typed as BLConstraintLayout here, while both video title bindings bind ll_account_equipment as
   * a BLFrameLayout. Code that handles this id across the three bindings must not assume one
   * class.
   */
  @NonNull
  public final BLConstraintLayout accountEquipmentLayout;

  @NonNull
  public final BLLinearLayout accountIntroductionLayout;

  @NonNull
  public final LinearLayout checkCommentsLayout;

  @NonNull
  public final BLLinearLayout commentSectionLayout;

  @NonNull
  public final LinearLayout gotoCommentsLayout;

  @NonNull
  public final BLRelativeLayout noviceIssuesLayout;

  @NonNull
  public final LinearLayout ratingsLayout;

  /**
   * Both rating views have the same type and differ only by id: rsAvgScore here, and
   * rsCommentScore for the comment's rating below.
   */
  @NonNull
  public final RatingStarView avgScoreRating;

  @NonNull
  public final RatingStarView commentScoreRating;

  @NonNull
  public final RecyclerView equipmentSummaryRecyclerView;

  @NonNull
  public final TextView accountEquipmentMoreText;

  @NonNull
  public final TextView accountEquipmentTitleText;

  @NonNull
  public final RobotoMediumFontTextView checkCommentsText;

  @NonNull
  public final TextView commentContentText;

  @NonNull
  public final RobotoRegularFontTextView commentNameText;

  @NonNull
  public final TextView commentsNumText;

  @NonNull
  public final RobotoBoldFontTextView gameRateText;

  @NonNull
  public final RobotoRegularFontTextView rentIdText;

  @NonNull
  public final RobotoRegularFontTextView reportText;

  /**
   * Reached only through bind after all twenty-four lookups succeeded. Each field is therefore
   * non-null from construction on, and the assignments add no checks of their own.
   */
  private WidgetRentAccountDesc2Binding(@NonNull View rootView,
      @NonNull RobotoRegularFontTextView introductionMessageText,
      @NonNull RecyclerView accountTagsRecyclerView, @NonNull BLTextView selectedCommentText,
      @NonNull RelativeLayout commentDialogLayout, @NonNull ImageView commentHeadImage,
      @NonNull BLConstraintLayout accountEquipmentLayout,
      @NonNull BLLinearLayout accountIntroductionLayout, @NonNull LinearLayout checkCommentsLayout,
      @NonNull BLLinearLayout commentSectionLayout, @NonNull LinearLayout gotoCommentsLayout,
      @NonNull BLRelativeLayout noviceIssuesLayout, @NonNull LinearLayout ratingsLayout,
      @NonNull RatingStarView avgScoreRating, @NonNull RatingStarView commentScoreRating,
      @NonNull RecyclerView equipmentSummaryRecyclerView,
      @NonNull TextView accountEquipmentMoreText, @NonNull TextView accountEquipmentTitleText,
      @NonNull RobotoMediumFontTextView checkCommentsText, @NonNull TextView commentContentText,
      @NonNull RobotoRegularFontTextView commentNameText, @NonNull TextView commentsNumText,
      @NonNull RobotoBoldFontTextView gameRateText, @NonNull RobotoRegularFontTextView rentIdText,
      @NonNull RobotoRegularFontTextView reportText) {
    this.rootView = rootView;
    this.introductionMessageText = introductionMessageText;
    this.accountTagsRecyclerView = accountTagsRecyclerView;
    this.selectedCommentText = selectedCommentText;
    this.commentDialogLayout = commentDialogLayout;
    this.commentHeadImage = commentHeadImage;
    this.accountEquipmentLayout = accountEquipmentLayout;
    this.accountIntroductionLayout = accountIntroductionLayout;
    this.checkCommentsLayout = checkCommentsLayout;
    this.commentSectionLayout = commentSectionLayout;
    this.gotoCommentsLayout = gotoCommentsLayout;
    this.noviceIssuesLayout = noviceIssuesLayout;
    this.ratingsLayout = ratingsLayout;
    this.avgScoreRating = avgScoreRating;
    this.commentScoreRating = commentScoreRating;
    this.equipmentSummaryRecyclerView = equipmentSummaryRecyclerView;
    this.accountEquipmentMoreText = accountEquipmentMoreText;
    this.accountEquipmentTitleText = accountEquipmentTitleText;
    this.checkCommentsText = checkCommentsText;
    this.commentContentText = commentContentText;
    this.commentNameText = commentNameText;
    this.commentsNumText = commentsNumText;
    this.gameRateText = gameRateText;
    this.rentIdText = rentIdText;
    this.reportText = reportText;
  }

  /**
   * Returns the root that bind searched. After inflate, this is the caller's parent, which also
   * holds any other children it already had.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDesc2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time. This guard throws with the message "parent" before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent. They
    // can then only be reached by searching parent, which is what bind does next.
    inflater.inflate(R.layout.widget_rent_account_desc2, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRentAccountDesc2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Every lookup first stores its id and then breaks out of this labeled block on null. Only the
    // return at the end of the block skips the error path.
    missingId: {
      id = R.id.AccountIntroductionMessage;
      // findChildViewById walks rootView's children, so rootView itself is never matched. If
      // rootView is not a ViewGroup, this first lookup finds nothing and bind fails here.
      RobotoRegularFontTextView introductionMessageText = ViewBindings.findChildViewById(rootView, id);
      if (introductionMessageText == null) {
        break missingId;
      }

      id = R.id.accountTagsRV;
      RecyclerView accountTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountTagsRecyclerView == null) {
        break missingId;
      }

      // blSeletedComment is bound as a BLTextView. A view with this id but a different class fails
      // the cast on assignment with ClassCastException, not with the missing-view message.
      id = R.id.blSeletedComment;
      BLTextView selectedCommentText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCommentText == null) {
        break missingId;
      }

      id = R.id.comment_dialog;
      RelativeLayout commentDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentDialogLayout == null) {
        break missingId;
      }

      id = R.id.ivCommentHead;
      ImageView commentHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (commentHeadImage == null) {
        break missingId;
      }

      // The assignment casts to BLConstraintLayout. Reusing this binding on a layout whose
      // ll_account_equipment is a frame layout would throw ClassCastException at this point.
      id = R.id.ll_account_equipment;
      BLConstraintLayout accountEquipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountEquipmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_account_introduction;
      BLLinearLayout accountIntroductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIntroductionLayout == null) {
        break missingId;
      }

      id = R.id.llCheckComments;
      LinearLayout checkCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkCommentsLayout == null) {
        break missingId;
      }

      id = R.id.llCommentSection;
      BLLinearLayout commentSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionLayout == null) {
        break missingId;
      }

      id = R.id.llGotoComments;
      LinearLayout gotoCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gotoCommentsLayout == null) {
        break missingId;
      }

      id = R.id.ll_novice_issues;
      BLRelativeLayout noviceIssuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noviceIssuesLayout == null) {
        break missingId;
      }

      id = R.id.llRatings;
      LinearLayout ratingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingsLayout == null) {
        break missingId;
      }

      // The two rating stars are looked up one after the other. If rsAvgScore is present but
      // rsCommentScore is missing, the error names rsCommentScore.
      id = R.id.rsAvgScore;
      RatingStarView avgScoreRating = ViewBindings.findChildViewById(rootView, id);
      if (avgScoreRating == null) {
        break missingId;
      }

      id = R.id.rsCommentScore;
      RatingStarView commentScoreRating = ViewBindings.findChildViewById(rootView, id);
      if (commentScoreRating == null) {
        break missingId;
      }

      id = R.id.rv_equipment_summary;
      RecyclerView equipmentSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_account_equipment_more;
      TextView accountEquipmentMoreText = ViewBindings.findChildViewById(rootView, id);
      if (accountEquipmentMoreText == null) {
        break missingId;
      }

      id = R.id.tv_account_equipment_title;
      TextView accountEquipmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountEquipmentTitleText == null) {
        break missingId;
      }

      id = R.id.tvCheckComments;
      RobotoMediumFontTextView checkCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (checkCommentsText == null) {
        break missingId;
      }

      // The ids are used exactly as they appear in the resources, including tvCommentConent and
      // AccountIntroductionMessage. Renaming one in the layout alone would make bind fail at that
      // lookup.
      id = R.id.tvCommentConent;
      TextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      id = R.id.tvCommentName;
      RobotoRegularFontTextView commentNameText = ViewBindings.findChildViewById(rootView, id);
      if (commentNameText == null) {
        break missingId;
      }

      id = R.id.tvCommentsNum;
      TextView commentsNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentsNumText == null) {
        break missingId;
      }

      id = R.id.tvGameRate;
      RobotoBoldFontTextView gameRateText = ViewBindings.findChildViewById(rootView, id);
      if (gameRateText == null) {
        break missingId;
      }

      id = R.id.tv_rentid;
      RobotoRegularFontTextView rentIdText = ViewBindings.findChildViewById(rootView, id);
      if (rentIdText == null) {
        break missingId;
      }

      id = R.id.tvReport;
      RobotoRegularFontTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The argument order must track the constructor's. Four RobotoRegularFontTextViews, four
      // TextViews, three LinearLayouts and pairs of BLLinearLayouts, RecyclerViews and
      // RatingStarViews share types, so a swapped pair would compile and bind the wrong views.
      return new WidgetRentAccountDesc2Binding(rootView, introductionMessageText,
          accountTagsRecyclerView, selectedCommentText, commentDialogLayout, commentHeadImage,
          accountEquipmentLayout, accountIntroductionLayout, checkCommentsLayout, commentSectionLayout,
          gotoCommentsLayout, noviceIssuesLayout, ratingsLayout, avgScoreRating, commentScoreRating,
          equipmentSummaryRecyclerView, accountEquipmentMoreText, accountEquipmentTitleText,
          checkCommentsText, commentContentText, commentNameText, commentsNumText, gameRateText,
          rentIdText, reportText);
    }
    // Example: if every lookup succeeds except tvReport, the last one, id still holds
    // R.id.tvReport. The message then ends with a resource name of the form package:id/tvReport,
    // and only that first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
