/*
 * Binds the views of the sale order detail layout to typed fields so screen code can reach them
 * without its own lookups. inflate and inflateWithParent inflate
 * R.layout.activity_sale_order_detail and pass the root to bind. bind looks up a fixed list of
 * child ids and hands the views to the private constructor. The constructor stores those views and
 * resolves a second set of ids itself through requireView. An instance therefore exists only when
 * every id in both sets was found; the first missing one ends construction with a
 * NullPointerException that names the id's resource name.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Implementing ViewBinding lets generic screen code call getRoot on any binding; all state is
 * final fields set once in the constructor, so a built instance never changes which views it
 * points at.
 */
public final class ActivitySaleOrderDetailBinding implements ViewBinding {
  /**
   * Holds the layout root that getRoot returns. bind casts the view it is given to LinearLayout,
   * so a root of any other class is rejected with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields from here through clGoodsInfo are not passed in by bind. The constructor fills each one
   * with requireView on the root, so their ids are checked only after every lookup in bind has
   * already succeeded.
   */
  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView tvDealContentLabel;

  @NonNull
  public final android.widget.TextView tvDealContent;

  @NonNull
  public final android.widget.TextView tvDealMemoLabel;

  @NonNull
  public final android.widget.TextView tvDealMemo;

  @NonNull
  public final android.view.View viewProcessLineTop;

  @NonNull
  public final android.view.View viewProcessLineBottom;

  @NonNull
  public final android.widget.ImageView ivProcessStatus;

  @NonNull
  public final android.widget.TextView tvComplainTimeLabel;

  @NonNull
  public final android.widget.TextView tvComplainTime;

  @NonNull
  public final android.widget.LinearLayout layoutComplainContent;

  @NonNull
  public final android.widget.LinearLayout layoutComplainImages;

  @NonNull
  public final android.widget.RelativeLayout rlShowMore;

  @NonNull
  public final android.widget.TextView tvShowMore;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.LinearLayout llBottomActions;

  @NonNull
  public final android.widget.TextView tvContactSeller;

  @NonNull
  public final android.widget.TextView tvComplaint;

  @NonNull
  public final android.widget.LinearLayout layoutComplaintInfo;

  @NonNull
  public final android.widget.TextView tvComplaintInfoTitle;

  @NonNull
  public final android.widget.LinearLayout layoutStatusTip;

  @NonNull
  public final android.widget.LinearLayout layoutCompleteInfo;

  @NonNull
  public final android.widget.TextView tvStatusDesc;

  @NonNull
  public final android.widget.TextView tvAccountTitle;

  @NonNull
  public final android.widget.TextView tvOrderNumber;

  @NonNull
  public final android.widget.TextView tvCreateTime;

  @NonNull
  public final android.widget.TextView tvPaidMoney;

  @NonNull
  public final android.widget.TextView tvFinishTime;

  @NonNull
  public final android.widget.LinearLayout layoutAccountInfo;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvPassword;

  @NonNull
  public final android.widget.TextView tvCustomerService;

  @NonNull
  public final android.widget.LinearLayout layoutAppointmentTime;

  @NonNull
  public final android.widget.TextView tvAppointmentTime;

  @NonNull
  public final android.widget.TextView tvComplaintId;

  @NonNull
  public final android.widget.LinearLayout layoutComplaintResult;

  @NonNull
  public final android.widget.TextView tvDealTime;

  @NonNull
  public final android.widget.TextView tvComplainResult;

  @NonNull
  public final android.widget.TextView tvRefundMemo;

  @NonNull
  public final android.widget.TextView tvComplaintRules;

  /**
   * tvComplainContent and tvComplaintContent further down are two fields bound to two different
   * ids despite the near-identical names; choose between them by the id each is bound to, not by
   * spelling.
   */
  @NonNull
  public final android.widget.TextView tvComplainContent;

  @NonNull
  public final android.widget.TextView tvComplainMemo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvComplaintPics;


  /**
   * ivCopyAccount, ivCopyPassword and ivCopyCustomerService are bound to ids of their own,
   * different from those behind ivAccountCopy, ivCopyPwd and ivCopyService below. A view carries
   * one id, so each pair is two separate view objects.
   */
  @NonNull
  public final android.widget.ImageView ivCopyAccount;

  @NonNull
  public final android.widget.ImageView ivCopyPassword;

  @NonNull
  public final android.widget.ImageView ivCopyCustomerService;

  /**
   * clGoodsInfo and llGoodsInfo below are both ConstraintLayouts but come from different ids, so
   * changes meant for one do not reach the other.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGoodsInfo;

  public final LinearLayout bottomStateLayout;
  public final BLTextView btnBookBind;
  public final BLTextView btnComplaint;
  public final BLLinearLayout complaintContainer;
  public final LinearLayout contentLayout;
  public final TextView customerServiceHandling;
  public final FrameLayout customerServiceRulesContainer;
  public final View emptyIconSpace;
  public final EmptyWidget emptyWidget;
  /**
   * A ConstraintLayout Group has no children of its own; changing its visibility applies to the
   * views it references inside its ConstraintLayout parent, which is why it is looked up like an
   * ordinary view.
   */
  public final Group groupComplaintProcessing;
  public final TextView handleFinishComplaintReason;
  public final TextView handleFinishComplaintReasonResult;
  public final TextView handleFinishCustomerServiceReply;
  public final TextView handleFinishCustomerServiceReplyResult;
  public final ImageView ivAccountCopy;
  public final ImageView ivComplaintCskhIcon;
  public final ImageView ivComplaintExpand;
  public final ImageView ivComplaintProcessingIcon;
  public final ImageView ivComplaintRecordIcon;
  public final ImageView ivCopyOrder;
  public final ImageView ivCopyPwd;
  public final ImageView ivCopyService;
  public final ShapeableImageView ivHomeList;
  public final ImageView ivJindu;
  /**
   * Declared as RobotoRegularFontTextView even though its name starts with iv, so code that uses
   * it must treat it as that type, not as an ImageView.
   */
  public final RobotoRegularFontTextView ivOrderComplete;
  public final View lineComplaintCskh;
  public final View lineComplaintProcessing;
  public final View lineComplaintRecord;
  /**
   * A CardView bound to ll_bottom_action, which is a different id and a different type from the
   * LinearLayout llBottomActions above.
   */
  public final CardView llBottomAction;
  public final LinearLayout llCollapseComplaintRecord;
  public final BLConstraintLayout llComplaint;
  public final LinearLayout llComplaintNumberRoot;
  public final LinearLayout llComplaintProcessingResult;
  public final ConstraintLayout llGoodsInfo;
  public final LinearLayout llOrderChangeBind;
  public final LinearLayout llOrderNumber;
  public final LinearLayout llOrderPwd;
  public final LinearLayout llOrderService;
  public final LinearLayout llOrderStatus;
  public final LinearLayout llOrderZh;
  public final BLLinearLayout llZh;
  public final RelativeLayout loadMoreContainer;
  public final JudgeNestedScrollView orderScrollView;
  public final RelativeLayout rlOrderAmount;
  public final RelativeLayout rlOrderComplete;
  public final RelativeLayout rlOrderTime;
  /**
   * Same object as rootView: bind passes its cast root in this position, so rootLayout and getRoot
   * return one and the same LinearLayout.
   */
  public final LinearLayout rootLayout;
  public final RecyclerView rvShots;
  public final TitleBar titleBar;
  public final LinearLayout topBarLayout;
  public final TextView tvCollapseCskhDealingRules;
  public final TextView tvComplaintContent;
  public final TextView tvComplaintProcessingDate;
  public final TextView tvComplaintProcessingRefund;
  public final TextView tvComplaintProcessingResults;
  public final TextView tvComplaintProcessingTitle;
  public final TextView tvComplaintReason;
  public final TextView tvComplaintRecordDate;
  public final TextView tvComplaintRecordTitle;
  public final TextView tvComplaintShots;
  public final TextView tvDjs;
  public final RobotoRegularFontTextView tvLoadMore;
  public final RobotoMediumFontTextView tvOrderAmount;
  public final RobotoRegularFontTextView tvOrderBind;
  public final TextView tvOrderComplaintId;
  public final RobotoRegularFontTextView tvOrderId;
  public final RobotoRegularFontTextView tvOrderPwd;
  public final RobotoRegularFontTextView tvOrderService;
  public final TextView tvOrderStatus;
  public final RobotoRegularFontTextView tvOrderTime;
  public final RobotoRegularFontTextView tvOrderZh;
  public final RobotoMediumFontTextView tvRentIntroduce;
  public final RobotoRegularFontTextView tvRentWay;
  public final RobotoRegularFontTextView tvZhType;

  /**
   * Parameters follow the field order from bottomStateLayout to tvZhType. Many neighbouring
   * parameters share a type, such as runs of TextView and ImageView, so a swap in bind's argument
   * list would still compile but bind the wrong view to a field. This list and that call must be
   * kept in step.
   */
  private ActivitySaleOrderDetailBinding(LinearLayout rootView, LinearLayout bottomStateLayout,
      BLTextView btnBookBind, BLTextView btnComplaint, BLLinearLayout complaintContainer,
      LinearLayout contentLayout, TextView customerServiceHandling,
      FrameLayout customerServiceRulesContainer, View emptyIconSpace, EmptyWidget emptyWidget,
      Group groupComplaintProcessing, TextView handleFinishComplaintReason,
      TextView handleFinishComplaintReasonResult, TextView handleFinishCustomerServiceReply,
      TextView handleFinishCustomerServiceReplyResult, ImageView ivAccountCopy,
      ImageView ivComplaintCskhIcon, ImageView ivComplaintExpand,
      ImageView ivComplaintProcessingIcon, ImageView ivComplaintRecordIcon, ImageView ivCopyOrder,
      ImageView ivCopyPwd, ImageView ivCopyService, ShapeableImageView ivHomeList,
      ImageView ivJindu, RobotoRegularFontTextView ivOrderComplete, View lineComplaintCskh,
      View lineComplaintProcessing, View lineComplaintRecord, CardView llBottomAction,
      LinearLayout llCollapseComplaintRecord, BLConstraintLayout llComplaint,
      LinearLayout llComplaintNumberRoot, LinearLayout llComplaintProcessingResult,
      ConstraintLayout llGoodsInfo, LinearLayout llOrderChangeBind, LinearLayout llOrderNumber,
      LinearLayout llOrderPwd, LinearLayout llOrderService, LinearLayout llOrderStatus,
      LinearLayout llOrderZh, BLLinearLayout llZh, RelativeLayout loadMoreContainer,
      JudgeNestedScrollView orderScrollView, RelativeLayout rlOrderAmount,
      RelativeLayout rlOrderComplete, RelativeLayout rlOrderTime, LinearLayout rootLayout,
      RecyclerView rvShots, TitleBar titleBar, LinearLayout topBarLayout,
      TextView tvCollapseCskhDealingRules, TextView tvComplaintContent,
      TextView tvComplaintProcessingDate, TextView tvComplaintProcessingRefund,
      TextView tvComplaintProcessingResults, TextView tvComplaintProcessingTitle,
      TextView tvComplaintReason, TextView tvComplaintRecordDate, TextView tvComplaintRecordTitle,
      TextView tvComplaintShots, TextView tvDjs, RobotoRegularFontTextView tvLoadMore,
      RobotoMediumFontTextView tvOrderAmount, RobotoRegularFontTextView tvOrderBind,
      TextView tvOrderComplaintId, RobotoRegularFontTextView tvOrderId,
      RobotoRegularFontTextView tvOrderPwd, RobotoRegularFontTextView tvOrderService,
      TextView tvOrderStatus, RobotoRegularFontTextView tvOrderTime,
      RobotoRegularFontTextView tvOrderZh, RobotoMediumFontTextView tvRentIntroduce,
      RobotoRegularFontTextView tvRentWay, RobotoRegularFontTextView tvZhType) {
    // Arguments are not checked here, since bind() has already ensured each one is non-null. The
    // constructor is private, so bind() is the only way in.
    this.rootView = rootView;
        // rootView here is the constructor parameter, the same object just stored in the field.
        // Each requireView call throws on a missing id, so the fields after it are never set and
        // the partly built object is discarded. Only the first missing id in this run is reported.
        this.layoutTitle = requireView(rootView, R.id.layoutTitle);
        this.tvDealContentLabel = requireView(rootView, R.id.tvDealContentLabel);
        this.tvDealContent = requireView(rootView, R.id.tvDealContent);
        this.tvDealMemoLabel = requireView(rootView, R.id.tvDealMemoLabel);
        this.tvDealMemo = requireView(rootView, R.id.tvDealMemo);
        this.viewProcessLineTop = requireView(rootView, R.id.viewProcessLineTop);
        this.viewProcessLineBottom = requireView(rootView, R.id.viewProcessLineBottom);
        this.ivProcessStatus = requireView(rootView, R.id.ivProcessStatus);
        this.tvComplainTimeLabel = requireView(rootView, R.id.tvComplainTimeLabel);
        this.tvComplainTime = requireView(rootView, R.id.tvComplainTime);
        this.layoutComplainContent = requireView(rootView, R.id.layoutComplainContent);
        this.layoutComplainImages = requireView(rootView, R.id.layoutComplainImages);
        this.rlShowMore = requireView(rootView, R.id.rlShowMore);
        this.tvShowMore = requireView(rootView, R.id.tvShowMore);
        this.layoutContent = requireView(rootView, R.id.layoutContent);
        // llBottomActions is resolved by its own id here and is a different view from the
        // llBottomAction card that bind supplies.
        this.llBottomActions = requireView(rootView, R.id.llBottomActions);
        this.tvContactSeller = requireView(rootView, R.id.tvContactSeller);
        this.tvComplaint = requireView(rootView, R.id.tvComplaint);
        this.layoutComplaintInfo = requireView(rootView, R.id.layoutComplaintInfo);
        this.tvComplaintInfoTitle = requireView(rootView, R.id.tvComplaintInfoTitle);
        this.layoutStatusTip = requireView(rootView, R.id.layoutStatusTip);
        this.layoutCompleteInfo = requireView(rootView, R.id.layoutCompleteInfo);
        this.tvStatusDesc = requireView(rootView, R.id.tvStatusDesc);
        this.tvAccountTitle = requireView(rootView, R.id.tvAccountTitle);
        this.tvOrderNumber = requireView(rootView, R.id.tvOrderNumber);
        this.tvCreateTime = requireView(rootView, R.id.tvCreateTime);
        this.tvPaidMoney = requireView(rootView, R.id.tvPaidMoney);
        this.tvFinishTime = requireView(rootView, R.id.tvFinishTime);
        this.layoutAccountInfo = requireView(rootView, R.id.layoutAccountInfo);
        this.tvAccount = requireView(rootView, R.id.tvAccount);
        this.tvPassword = requireView(rootView, R.id.tvPassword);
        this.tvCustomerService = requireView(rootView, R.id.tvCustomerService);
        this.layoutAppointmentTime = requireView(rootView, R.id.layoutAppointmentTime);
        this.tvAppointmentTime = requireView(rootView, R.id.tvAppointmentTime);
        this.tvComplaintId = requireView(rootView, R.id.tvComplaintId);
        this.layoutComplaintResult = requireView(rootView, R.id.layoutComplaintResult);
        this.tvDealTime = requireView(rootView, R.id.tvDealTime);
        this.tvComplainResult = requireView(rootView, R.id.tvComplainResult);
        this.tvRefundMemo = requireView(rootView, R.id.tvRefundMemo);
        this.tvComplaintRules = requireView(rootView, R.id.tvComplaintRules);
        this.tvComplainContent = requireView(rootView, R.id.tvComplainContent);
        this.tvComplainMemo = requireView(rootView, R.id.tvComplainMemo);
        // requireView's type parameter is inferred from the field being assigned. A view of a
        // different class under this id fails with ClassCastException at this assignment, not
        // inside requireView.
        this.rvComplaintPics = requireView(rootView, R.id.rvComplaintPics);
        this.ivCopyAccount = requireView(rootView, R.id.ivCopyAccount);
        this.ivCopyPassword = requireView(rootView, R.id.ivCopyPassword);
        this.ivCopyCustomerService = requireView(rootView, R.id.ivCopyCustomerService);
        this.clGoodsInfo = requireView(rootView, R.id.clGoodsInfo);
    // From here on every field takes the view bind found, unchanged; none of these ids is looked
    // up again, so the constructor adds no further checks for them.
    this.bottomStateLayout = bottomStateLayout;
    this.btnBookBind = btnBookBind;
    this.btnComplaint = btnComplaint;
    this.complaintContainer = complaintContainer;
    this.contentLayout = contentLayout;
    this.customerServiceHandling = customerServiceHandling;
    this.customerServiceRulesContainer = customerServiceRulesContainer;
    this.emptyIconSpace = emptyIconSpace;
    this.emptyWidget = emptyWidget;
    this.groupComplaintProcessing = groupComplaintProcessing;
    this.handleFinishComplaintReason = handleFinishComplaintReason;
    this.handleFinishComplaintReasonResult = handleFinishComplaintReasonResult;
    this.handleFinishCustomerServiceReply = handleFinishCustomerServiceReply;
    this.handleFinishCustomerServiceReplyResult = handleFinishCustomerServiceReplyResult;
    this.ivAccountCopy = ivAccountCopy;
    this.ivComplaintCskhIcon = ivComplaintCskhIcon;
    this.ivComplaintExpand = ivComplaintExpand;
    this.ivComplaintProcessingIcon = ivComplaintProcessingIcon;
    this.ivComplaintRecordIcon = ivComplaintRecordIcon;
    this.ivCopyOrder = ivCopyOrder;
    this.ivCopyPwd = ivCopyPwd;
    this.ivCopyService = ivCopyService;
    this.ivHomeList = ivHomeList;
    this.ivJindu = ivJindu;
    this.ivOrderComplete = ivOrderComplete;
    this.lineComplaintCskh = lineComplaintCskh;
    this.lineComplaintProcessing = lineComplaintProcessing;
    this.lineComplaintRecord = lineComplaintRecord;
    this.llBottomAction = llBottomAction;
    this.llCollapseComplaintRecord = llCollapseComplaintRecord;
    this.llComplaint = llComplaint;
    this.llComplaintNumberRoot = llComplaintNumberRoot;
    this.llComplaintProcessingResult = llComplaintProcessingResult;
    this.llGoodsInfo = llGoodsInfo;
    this.llOrderChangeBind = llOrderChangeBind;
    this.llOrderNumber = llOrderNumber;
    this.llOrderPwd = llOrderPwd;
    this.llOrderService = llOrderService;
    this.llOrderStatus = llOrderStatus;
    this.llOrderZh = llOrderZh;
    this.llZh = llZh;
    this.loadMoreContainer = loadMoreContainer;
    this.orderScrollView = orderScrollView;
    this.rlOrderAmount = rlOrderAmount;
    this.rlOrderComplete = rlOrderComplete;
    this.rlOrderTime = rlOrderTime;
    this.rootLayout = rootLayout;
    this.rvShots = rvShots;
    // titleBar is stored as given; any title setup is left to the screen that owns this binding.
    this.titleBar = titleBar;
    this.topBarLayout = topBarLayout;
    this.tvCollapseCskhDealingRules = tvCollapseCskhDealingRules;
    this.tvComplaintContent = tvComplaintContent;
    this.tvComplaintProcessingDate = tvComplaintProcessingDate;
    this.tvComplaintProcessingRefund = tvComplaintProcessingRefund;
    this.tvComplaintProcessingResults = tvComplaintProcessingResults;
    this.tvComplaintProcessingTitle = tvComplaintProcessingTitle;
    this.tvComplaintReason = tvComplaintReason;
    this.tvComplaintRecordDate = tvComplaintRecordDate;
    this.tvComplaintRecordTitle = tvComplaintRecordTitle;
    this.tvComplaintShots = tvComplaintShots;
    this.tvDjs = tvDjs;
    this.tvLoadMore = tvLoadMore;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderBind = tvOrderBind;
    this.tvOrderComplaintId = tvOrderComplaintId;
    this.tvOrderId = tvOrderId;
    this.tvOrderPwd = tvOrderPwd;
    this.tvOrderService = tvOrderService;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderZh = tvOrderZh;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentWay = tvRentWay;
    // Last assignment; once the constructor returns, both the bind-supplied set and the
    // constructor-resolved set are fully non-null.
    this.tvZhType = tvZhType;
  }

  /**
   * Searches root and all its descendants with View.findViewById. The hit is cast to whatever T
   * the caller's assignment expects; that cast is unchecked, so a type mismatch shows up at the
   * caller. A missing id is reported in the same message format that bind uses, built from the
   * id's resource name.
   */
  private static <T extends View> T requireView(View root, int id) {
    T view = root.findViewById(id);
    // Null means no view in root's tree carries this id, which happens when the layout and these
    // fields are out of step.
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument. The covariant return type lets
   * callers use the root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binding runs after the optional attach, so if a required view is missing the exception is
   * thrown only after the root has already been added to the parent.
   */
  @NonNull
  public static ActivitySaleOrderDetailBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type without adding it. With a null parent, the root's own layout attributes
    // get no parent LayoutParams.
    View root = inflater.inflate(R.layout.activity_sale_order_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shortcut for inflateWithParent with no parent and no attaching, so the caller must attach
   * getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivitySaleOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Works on any already inflated view whose tree holds these ids, not only on one created by the
   * inflate methods. It checks every id listed below in turn, then lets the constructor check the
   * rest.
   */
  @NonNull
  public static ActivitySaleOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id holding
    // the one that failed. Control reaches the return only when every lookup in the block
    // succeeds.
    missingId: {
      id = R.id.bottomStateLayout;
      // ViewBindings.findChildViewById returns null for an id it does not find instead of
      // throwing, which is what lets each check below end the block with break.
      LinearLayout bottomStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks btnBookBind, the bottomStateLayout check passes, id becomes
      // R.id.btnBookBind, the lookup returns null, and break lands at the throw with that id in
      // hand.
      id = R.id.btnBookBind;
      BLTextView btnBookBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBookBind == null) {
        break missingId;
      }

      id = R.id.btnComplaint;
      BLTextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.complaintContainer;
      BLLinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customerServiceHandling;
      TextView customerServiceHandling = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceHandling == null) {
        break missingId;
      }

      id = R.id.customerServiceRulesContainer;
      FrameLayout customerServiceRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceRulesContainer == null) {
        break missingId;
      }

      // The id is spelled in snake_case while the local and field names are camelCase; match by
      // the R.id constant, not by the field's spelling.
      id = R.id.empty_icon_space;
      View emptyIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconSpace == null) {
        break missingId;
      }

      id = R.id.emptyWidget;
      EmptyWidget emptyWidget = ViewBindings.findChildViewById(rootView, id);
      if (emptyWidget == null) {
        break missingId;
      }

      // A Group lives in the view tree like any other view, so a layout without it fails here just
      // as a missing TextView would.
      id = R.id.group_complaint_processing;
      Group groupComplaintProcessing = ViewBindings.findChildViewById(rootView, id);
      if (groupComplaintProcessing == null) {
        break missingId;
      }

      id = R.id.handleFinishComplaintReason;
      TextView handleFinishComplaintReason = ViewBindings.findChildViewById(rootView, id);
      if (handleFinishComplaintReason == null) {
        break missingId;
      }

      id = R.id.handleFinishComplaintReasonResult;
      TextView handleFinishComplaintReasonResult = ViewBindings.findChildViewById(rootView, id);
      if (handleFinishComplaintReasonResult == null) {
        break missingId;
      }

      id = R.id.handleFinishCustomerServiceReply;
      TextView handleFinishCustomerServiceReply = ViewBindings.findChildViewById(rootView, id);
      if (handleFinishCustomerServiceReply == null) {
        break missingId;
      }

      id = R.id.handleFinishCustomerServiceReplyResult;
      TextView handleFinishCustomerServiceReplyResult = ViewBindings.findChildViewById(rootView, id);
      if (handleFinishCustomerServiceReplyResult == null) {
        break missingId;
      }

      id = R.id.ivAccountCopy;
      ImageView ivAccountCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCopy == null) {
        break missingId;
      }

      id = R.id.ivComplaintCskhIcon;
      ImageView ivComplaintCskhIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintCskhIcon == null) {
        break missingId;
      }

      id = R.id.ivComplaintExpand;
      ImageView ivComplaintExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintExpand == null) {
        break missingId;
      }

      id = R.id.iv_complaint_processing_icon;
      ImageView ivComplaintProcessingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintProcessingIcon == null) {
        break missingId;
      }

      id = R.id.ivComplaintRecordIcon;
      ImageView ivComplaintRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintRecordIcon == null) {
        break missingId;
      }

      id = R.id.ivCopyOrder;
      ImageView ivCopyOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOrder == null) {
        break missingId;
      }

      id = R.id.ivCopyPwd;
      ImageView ivCopyPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyPwd == null) {
        break missingId;
      }

      id = R.id.ivCopyService;
      ImageView ivCopyService = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyService == null) {
        break missingId;
      }

      id = R.id.iv_home_list;
      ShapeableImageView ivHomeList = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeList == null) {
        break missingId;
      }

      id = R.id.iv_jindu;
      ImageView ivJindu = ViewBindings.findChildViewById(rootView, id);
      if (ivJindu == null) {
        break missingId;
      }

      // The lookup's result type is an unchecked generic cast. If a view of another class carries
      // this id, the assignment throws ClassCastException instead of breaking to the missing-id
      // report.
      id = R.id.iv_order_complete;
      RobotoRegularFontTextView ivOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderComplete == null) {
        break missingId;
      }

      id = R.id.line_complaint_cskh;
      View lineComplaintCskh = ViewBindings.findChildViewById(rootView, id);
      if (lineComplaintCskh == null) {
        break missingId;
      }

      id = R.id.line_complaint_processing;
      View lineComplaintProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lineComplaintProcessing == null) {
        break missingId;
      }

      id = R.id.line_complaint_record;
      View lineComplaintRecord = ViewBindings.findChildViewById(rootView, id);
      if (lineComplaintRecord == null) {
        break missingId;
      }

      // This CardView and the LinearLayout looked up by the constructor as llBottomActions are
      // found under separate ids.
      id = R.id.ll_bottom_action;
      CardView llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llCollapseComplaintRecord;
      LinearLayout llCollapseComplaintRecord = ViewBindings.findChildViewById(rootView, id);
      if (llCollapseComplaintRecord == null) {
        break missingId;
      }

      id = R.id.ll_complaint;
      BLConstraintLayout llComplaint = ViewBindings.findChildViewById(rootView, id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.ll_complaint_number_root;
      LinearLayout llComplaintNumberRoot = ViewBindings.findChildViewById(rootView, id);
      if (llComplaintNumberRoot == null) {
        break missingId;
      }

      id = R.id.ll_complaint_processing_result;
      LinearLayout llComplaintProcessingResult = ViewBindings.findChildViewById(rootView, id);
      if (llComplaintProcessingResult == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      ConstraintLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_change_bind;
      LinearLayout llOrderChangeBind = ViewBindings.findChildViewById(rootView, id);
      if (llOrderChangeBind == null) {
        break missingId;
      }

      id = R.id.ll_order_number;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_order_pwd;
      LinearLayout llOrderPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPwd == null) {
        break missingId;
      }

      id = R.id.ll_order_service;
      LinearLayout llOrderService = ViewBindings.findChildViewById(rootView, id);
      if (llOrderService == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.ll_orderzh;
      LinearLayout llOrderZh = ViewBindings.findChildViewById(rootView, id);
      if (llOrderZh == null) {
        break missingId;
      }

      id = R.id.ll_zh;
      BLLinearLayout llZh = ViewBindings.findChildViewById(rootView, id);
      if (llZh == null) {
        break missingId;
      }

      id = R.id.loadMoreContainer;
      RelativeLayout loadMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreContainer == null) {
        break missingId;
      }

      id = R.id.orderScrollView;
      JudgeNestedScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderScrollView == null) {
        break missingId;
      }

      id = R.id.rl_order_amount;
      RelativeLayout rlOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderAmount == null) {
        break missingId;
      }

      id = R.id.rl_order_complete;
      RelativeLayout rlOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderComplete == null) {
        break missingId;
      }

      id = R.id.rl_order_time;
      RelativeLayout rlOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTime == null) {
        break missingId;
      }

      // The root is cast here, between the rl_order_time and rv_shots lookups. A root that is not
      // a LinearLayout therefore throws ClassCastException only after every lookup above has
      // succeeded. The cast result is later passed in as rootLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Lookups go on against the original rootView reference, which is the same object as
      // rootView_.
      id = R.id.rv_shots;
      RecyclerView rvShots = ViewBindings.findChildViewById(rootView, id);
      if (rvShots == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_collapse_cskh_dealing_rules;
      TextView tvCollapseCskhDealingRules = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseCskhDealingRules == null) {
        break missingId;
      }

      id = R.id.tv_complaint_content;
      TextView tvComplaintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintContent == null) {
        break missingId;
      }

      id = R.id.tv_complaint_processing_date;
      TextView tvComplaintProcessingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintProcessingDate == null) {
        break missingId;
      }

      id = R.id.tvComplaintProcessingRefund;
      TextView tvComplaintProcessingRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintProcessingRefund == null) {
        break missingId;
      }

      id = R.id.tv_complaint_processing_results;
      TextView tvComplaintProcessingResults = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintProcessingResults == null) {
        break missingId;
      }

      id = R.id.tv_complaint_processing_title;
      TextView tvComplaintProcessingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintProcessingTitle == null) {
        break missingId;
      }

      id = R.id.tv_complaint_reason;
      TextView tvComplaintReason = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintReason == null) {
        break missingId;
      }

      id = R.id.tvComplaintRecordDate;
      TextView tvComplaintRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintRecordDate == null) {
        break missingId;
      }

      id = R.id.tvComplaintRecordTitle;
      TextView tvComplaintRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_complaint_shots;
      TextView tvComplaintShots = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintShots == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      RobotoMediumFontTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_bind;
      RobotoRegularFontTextView tvOrderBind = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBind == null) {
        break missingId;
      }

      id = R.id.tv_order_complaint_id;
      TextView tvOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComplaintId == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      RobotoRegularFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_pwd;
      RobotoRegularFontTextView tvOrderPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPwd == null) {
        break missingId;
      }

      id = R.id.tv_order_service;
      RobotoRegularFontTextView tvOrderService = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderService == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      RobotoRegularFontTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_zh;
      RobotoRegularFontTextView tvOrderZh = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderZh == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      RobotoMediumFontTextView tvRentIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_way;
      RobotoRegularFontTextView tvRentWay = ViewBindings.findChildViewById(rootView, id);
      if (tvRentWay == null) {
        break missingId;
      }

      // Last lookup in the block; getting past it means every id bind is responsible for was
      // found.
      id = R.id.tv_zhType;
      RobotoRegularFontTextView tvZhType = ViewBindings.findChildViewById(rootView, id);
      if (tvZhType == null) {
        break missingId;
      }

      // Casts rootView again for the rootView parameter; it is the same object as rootView_, so
      // getRoot and rootLayout return one view. The constructor can still throw for its own ids,
      // so reaching this call does not yet guarantee a result.
      return new ActivitySaleOrderDetailBinding((LinearLayout) rootView, bottomStateLayout,
          btnBookBind, btnComplaint, complaintContainer, contentLayout, customerServiceHandling,
          customerServiceRulesContainer, emptyIconSpace, emptyWidget, groupComplaintProcessing,
          handleFinishComplaintReason, handleFinishComplaintReasonResult,
          handleFinishCustomerServiceReply, handleFinishCustomerServiceReplyResult, ivAccountCopy,
          ivComplaintCskhIcon, ivComplaintExpand, ivComplaintProcessingIcon, ivComplaintRecordIcon,
          ivCopyOrder, ivCopyPwd, ivCopyService, ivHomeList, ivJindu, ivOrderComplete,
          lineComplaintCskh, lineComplaintProcessing, lineComplaintRecord, llBottomAction,
          llCollapseComplaintRecord, llComplaint, llComplaintNumberRoot,
          llComplaintProcessingResult, llGoodsInfo, llOrderChangeBind, llOrderNumber, llOrderPwd,
          llOrderService, llOrderStatus, llOrderZh, llZh, loadMoreContainer, orderScrollView,
          rlOrderAmount, rlOrderComplete, rlOrderTime, rootView_, rvShots, titleBar, topBarLayout,
          tvCollapseCskhDealingRules, tvComplaintContent, tvComplaintProcessingDate,
          tvComplaintProcessingRefund, tvComplaintProcessingResults, tvComplaintProcessingTitle,
          tvComplaintReason, tvComplaintRecordDate, tvComplaintRecordTitle, tvComplaintShots, tvDjs,
          tvLoadMore, tvOrderAmount, tvOrderBind, tvOrderComplaintId, tvOrderId, tvOrderPwd,
          tvOrderService, tvOrderStatus, tvOrderTime, tvOrderZh, tvRentIntroduce, tvRentWay,
          tvZhType);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/name form so the message names the missing view readably instead of showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Same exception type and message prefix as requireView, so a missing view reads the same to
    // the caller whether bind or the constructor detected it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
