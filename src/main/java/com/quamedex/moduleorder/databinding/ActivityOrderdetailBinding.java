/*
 * Collects typed references to the views of the activity_orderdetail layout so that callers can
 * use them without doing their own lookups. The inflate methods inflate that layout and hand its
 * root to bind. bind can also be called directly on a view that already holds the layout. bind
 * looks up each required child by id in a fixed order and throws at the first one it cannot find;
 * otherwise it passes all of them to the private constructor. The constructor also fills a second
 * group of fields through findViewById on the root, and getRoot returns that root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances are created only inside bind, because the constructor is private and bind is its one
 * caller; both inflate methods end in bind as well. Every public field is final, so a binding
 * keeps referring to the views that existed when it was made. A freshly inflated copy of the
 * layout needs a new binding.
 */
public final class ActivityOrderdetailBinding implements ViewBinding {

    /**
     * The fields from here through tvZhType come from constructor parameters. bind looks each one
     * up and checks it for null before constructing, with two exceptions: contentLayout is the
     * root view itself, and endGameDownloadInfo wraps a view that was checked. Each declared type
     * must match the class the layout uses for the same id, because bind assigns every lookup
     * result to a variable of exactly this type.
     */
    public final LinearLayout bottomStateLayout;

    /**
     * btnComment and btnComplaint are bound from the ids btn_comment and btn_complaint, so
     * searching the layout by field name will not find them. The same snake-case mapping holds for
     * many fields below.
     */
    public final BLTextView btnComment;

    public final BLTextView btnComplaint;

    /**
     * Bound from id btnOrderStartgame, whose casing differs from the field name.
     */
    public final BLTextView btnOrderStartGame;

    public final BLLinearLayout complaintContainer;

    public final TextView customerServiceHandling;

    public final FrameLayout customerServiceRulesContainer;

    /**
     * emptyIconSpace is declared only as View, so code using it gets just the base View methods
     * unless it casts.
     */
    public final View emptyIconSpace;

    /**
     * A ConstraintLayout Group. Setting its visibility applies that visibility to every view it
     * references, so a visibility set directly on one of those views can be replaced when the
     * group's visibility is set.
     */
    public final Group groupComplaintProcessing;

    public final TextView handleFinishComplaintReason;

    public final TextView handleFinishComplaintReasonResult;

    public final TextView handleFinishCustomerServiceReply;

    public final TextView handleFinishCustomerServiceReplyResult;

    public final ImageView ivComplaintCskhIcon;

    public final ImageView ivComplaintExpand;

    public final ImageView ivComplaintProcessingIcon;

    public final ImageView ivComplaintRecordIcon;

    /**
     * A Material ShapeableImageView bound from iv_home_list; its shape is controlled through that
     * class rather than through a plain ImageView.
     */
    public final ShapeableImageView ivHomeList;

    /**
     * ivProgress is bound from id iv_jindu; the field name does not follow the id.
     */
    public final ImageView ivProgress;

    /**
     * Typed as LottieAnimationView, so callers control its animation through that class's methods
     * rather than treating it as a plain image.
     */
    public final LottieAnimationView ivResourceCopyingAnimation;

    /**
     * The three line views are plain Views bound from line_complaint_cskh,
     * line_complaint_processing and line_complaint_record.
     */
    public final View lineComplaintCskh;

    public final View lineComplaintProcessing;

    public final View lineComplaintRecord;

    /**
     * Despite the ll prefix, llBottomAction is a CardView bound from ll_bottom_action. Code that
     * treats it as a LinearLayout will not compile.
     */
    public final CardView llBottomAction;

    public final LinearLayout llCollapseComplaintRecord;

    /**
     * llComplaint is a BLConstraintLayout, not a LinearLayout, and is bound from ll_complaint.
     */
    public final BLConstraintLayout llComplaint;

    public final LinearLayout llComplaintNumberRoot;

    public final LinearLayout llComplaintProcessingResult;

    /**
     * llGoodsInfo is a plain ConstraintLayout bound from ll_goods_info.
     */
    public final ConstraintLayout llGoodsInfo;

    public final LinearLayout llOrderNumber;

    public final LinearLayout llOrderPwd;

    public final LinearLayout llOrderStatus;

    public final BLLinearLayout llOrderTime;

    public final LinearLayout llOrderZh;

    public final BLLinearLayout llZh;

    public final RelativeLayout loadMoreContainer;

    /**
     * A nested binding for the included layout whose root has id orderDetailEnd. Its child views
     * are reached through this object, not through fields of this class.
     */
    public final LayoutEndGameDownloadInfoBinding endGameDownloadInfo;

    /**
     * Typed as the custom JudgeNestedScrollView, so that class's own methods are available without
     * a cast.
     */
    public final JudgeNestedScrollView orderScrollView;

    /**
     * orderdetailSave comes from id orderdetail_ordersave, and orderdetailPayAmount from
     * orderdetail_payamount.
     */
    public final TextView orderdetailSave;

    public final TextView orderdetailPayAmount;

    public final RelativeLayout rlOrderCouponLayout;

    public final RelativeLayout rlOrderPledge;

    public final RelativeLayout rlOrderRental;

    public final RelativeLayout rlOrderRentalDiscount;

    public final RelativeLayout rlOrderRentalHour;

    public final RelativeLayout rlRentInfo;

    public final RelativeLayout rlTotalPrice;

    /**
     * Not looked up by id: bind sets contentLayout to the root view itself, so contentLayout and
     * getRoot() return the same LinearLayout.
     */
    public final LinearLayout contentLayout;

    /**
     * A RecyclerView shows no items until a caller gives it a layout manager and an adapter. This
     * binding sets neither, so the code that uses rvShots must set both.
     */
    public final RecyclerView rvShots;

    /**
     * titleBar has the custom TitleBar type and is bound from id titleBar.
     */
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

    /**
     * tvCopyPwd and tvCopyZh are BLTextViews bound from tv_copy_pwd and tv_copy_zh.
     */
    public final BLTextView tvCopyPwd;

    public final BLTextView tvCopyZh;

    /**
     * tvCountdown is bound from id tv_djs; the field name does not follow the id.
     */
    public final TextView tvCountdown;

    public final TextView tvEdData;

    public final TextView tvEdTime;

    /**
     * Declared as RobotoRegularFontTextView, like tvOrderCouponDiscount and tvTip, so the layout
     * must use that class for these ids.
     */
    public final RobotoRegularFontTextView tvLoadMore;

    public final TextView tvLookRentProcess;

    public final TextView tvOrderComplaintId;

    public final RobotoRegularFontTextView tvOrderCouponDiscount;

    public final TextView tvOrderId;

    public final TextView tvOrderPwd;

    public final TextView tvOrderRental;

    public final TextView tvOrderRentalDiscount;

    public final TextView tvOrderRentalHour;

    public final TextView tvOrderStatus;

    public final TextView tvOrderZh;

    public final TextView tvRentIntroduce;

    public final TextView tvRentWay;

    public final TextView tvSc;

    public final TextView tvStDate;

    public final TextView tvStTime;

    public final RobotoRegularFontTextView tvTip;

    public final TextView tvZhType;

    /**
     * The view bind received, cast to LinearLayout. getRoot returns it, and contentLayout holds
     * the same object.
     */
    private final LinearLayout rootView;

  /**
   * The fields from here through clRechargeOne are not constructor parameters. The constructor
   * fills them with findViewById on the root, so bind never looks for them, and an id that is
   * absent from the layout does not make binding throw.
   */
  @NonNull
  public final android.widget.TextView tvDayMinutes;

  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.RelativeLayout rlProcess;

  @NonNull
  public final android.widget.TextView tvOrderState;

  @NonNull
  public final android.widget.ImageView ivOrderStateIcon;

  @NonNull
  public final android.widget.LinearLayout llRentTimes;

  @NonNull
  public final android.widget.TextView tvRentHours;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvStartDay;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvEndDay;

  @NonNull
  public final android.widget.TextView tvGoodsTitle;

  @NonNull
  public final android.widget.TextView tvRentRealPrice;

  @NonNull
  public final android.widget.TextView tvRentTime;

  @NonNull
  public final android.widget.TextView tvDepositMoney;

  @NonNull
  public final android.widget.TextView tvOrderDiscount;

  @NonNull
  public final android.widget.TextView tvCouponTip;

  @NonNull
  public final android.widget.TextView tvUseCoupon;

  @NonNull
  public final android.widget.TextView tvRentTotalPrice;

  @NonNull
  public final android.widget.LinearLayout llyt1;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvPwd;

  @NonNull
  public final android.widget.TextView btnYellow;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.LinearLayout llyt2;

  @NonNull
  public final android.widget.LinearLayout llyt0;

  @NonNull
  public final android.widget.TextView tvComplaintNumber;

  @NonNull
  public final android.widget.LinearLayout llyt00;

  @NonNull
  public final android.widget.TextView tvDealTime;

  @NonNull
  public final android.widget.TextView tvHandlingNotice;

  @NonNull
  public final android.widget.TextView tvSkillsNotice;

  @NonNull
  public final android.widget.TextView tvDealResult;

  @NonNull
  public final android.widget.TextView tvDealExplain;

  @NonNull
  public final android.widget.ImageView ivProgressDeal;

  @NonNull
  public final android.widget.TextView tvComplaintSubmitted;

  @NonNull
  public final android.widget.TextView tvComplaintTime;

  @NonNull
  public final android.widget.TextView complaintDetail;

  @NonNull
  public final android.widget.TextView acetComplaintExplain;

  /**
   * rvPicList is a RecyclerView too, so it also needs a layout manager and an adapter from its
   * caller before it shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPicList;

  @NonNull
  public final android.widget.LinearLayout llyt3;

  @NonNull
  public final android.widget.TextView tvReasonTitle;

  @NonNull
  public final android.view.View viewRefundTop;

  @NonNull
  public final android.view.View viewRefundBottom;

  @NonNull
  public final android.widget.TextView tvDealDate;

  /**
   * groupProgressCx is a ConstraintLayout Group like groupComplaintProcessing, so its visibility
   * is applied to each view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupProgressCx;

  @NonNull
  public final android.widget.ImageView ivProgressComplaint;

  @NonNull
  public final android.widget.LinearLayout llytWriteTab;

  @NonNull
  public final android.widget.TextView tvLookmore;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRentControlTip;

  @NonNull
  public final android.view.View viewBottomLine;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRechargeOne;




    /**
     * Takes the root followed by the checked views in one fixed order. Many parameters share types
     * such as TextView or LinearLayout, so the argument list in bind must keep exactly this order.
     * Swapping two TextView arguments would still compile and would bind each field to the other's
     * view.
     */
    private ActivityOrderdetailBinding(LinearLayout rootView, LinearLayout bottomStateLayout, BLTextView btnComment, BLTextView btnComplaint, BLTextView btnOrderStartGame, BLLinearLayout complaintContainer, TextView customerServiceHandling, FrameLayout customerServiceRulesContainer, View emptyIconSpace, Group groupComplaintProcessing, TextView handleFinishComplaintReason, TextView handleFinishComplaintReasonResult, TextView handleFinishCustomerServiceReply, TextView handleFinishCustomerServiceReplyResult, ImageView ivComplaintCskhIcon, ImageView ivComplaintExpand, ImageView ivComplaintProcessingIcon, ImageView ivComplaintRecordIcon, ShapeableImageView ivHomeList, ImageView ivProgress, LottieAnimationView ivResourceCopyingAnimation, View lineComplaintCskh, View lineComplaintProcessing, View lineComplaintRecord, CardView llBottomAction, LinearLayout llCollapseComplaintRecord, BLConstraintLayout llComplaint, LinearLayout llComplaintNumberRoot, LinearLayout llComplaintProcessingResult, ConstraintLayout llGoodsInfo, LinearLayout llOrderNumber, LinearLayout llOrderPwd, LinearLayout llOrderStatus, BLLinearLayout llOrderTime, LinearLayout llOrderZh, BLLinearLayout llZh, RelativeLayout loadMoreContainer, LayoutEndGameDownloadInfoBinding endGameDownloadInfo, JudgeNestedScrollView orderScrollView, TextView orderdetailSave, TextView orderdetailPayAmount, RelativeLayout rlOrderCouponLayout, RelativeLayout rlOrderPledge, RelativeLayout rlOrderRental, RelativeLayout rlOrderRentalDiscount, RelativeLayout rlOrderRentalHour, RelativeLayout rlRentInfo, RelativeLayout rlTotalPrice, LinearLayout contentLayout, RecyclerView rvShots, TitleBar titleBar, LinearLayout topBarLayout, TextView tvCollapseCskhDealingRules, TextView tvComplaintContent, TextView tvComplaintProcessingDate, TextView tvComplaintProcessingRefund, TextView tvComplaintProcessingResults, TextView tvComplaintProcessingTitle, TextView tvComplaintReason, TextView tvComplaintRecordDate, TextView tvComplaintRecordTitle, TextView tvComplaintShots, BLTextView tvCopyPwd, BLTextView tvCopyZh, TextView tvCountdown, TextView tvEdData, TextView tvEdTime, RobotoRegularFontTextView tvLoadMore, TextView tvLookRentProcess, TextView tvOrderComplaintId, RobotoRegularFontTextView tvOrderCouponDiscount, TextView tvOrderId, TextView tvOrderPwd, TextView tvOrderRental, TextView tvOrderRentalDiscount, TextView tvOrderRentalHour, TextView tvOrderStatus, TextView tvOrderZh, TextView tvRentIntroduce, TextView tvRentWay, TextView tvSc, TextView tvStDate, TextView tvStTime, RobotoRegularFontTextView tvTip, TextView tvZhType) {
        this.rootView = rootView;
        // These lookups use the rootView parameter, which shadows the field, so they do not depend
        // on the assignment just above. findViewById searches the root and its descendants for the
        // id.
        this.tvDayMinutes = rootView.findViewById(R.id.tvDayMinutes);
        this.flTitle = rootView.findViewById(R.id.flTitle);
        this.rlProcess = rootView.findViewById(R.id.rlProcess);
        this.tvOrderState = rootView.findViewById(R.id.tvOrderState);
        this.ivOrderStateIcon = rootView.findViewById(R.id.ivOrderStateIcon);
        this.llRentTimes = rootView.findViewById(R.id.llRentTimes);
        this.tvRentHours = rootView.findViewById(R.id.tvRentHours);
        this.tvStartTime = rootView.findViewById(R.id.tvStartTime);
        this.tvStartDay = rootView.findViewById(R.id.tvStartDay);
        this.tvEndTime = rootView.findViewById(R.id.tvEndTime);
        this.tvEndDay = rootView.findViewById(R.id.tvEndDay);
        this.tvGoodsTitle = rootView.findViewById(R.id.tvGoodsTitle);
        this.tvRentRealPrice = rootView.findViewById(R.id.tvRentRealPrice);
        this.tvRentTime = rootView.findViewById(R.id.tvRentTime);
        this.tvDepositMoney = rootView.findViewById(R.id.tvDepositMoney);
        this.tvOrderDiscount = rootView.findViewById(R.id.tvOrderDiscount);
        this.tvCouponTip = rootView.findViewById(R.id.tvCouponTip);
        this.tvUseCoupon = rootView.findViewById(R.id.tvUseCoupon);
        this.tvRentTotalPrice = rootView.findViewById(R.id.tvRentTotalPrice);
        this.llyt1 = rootView.findViewById(R.id.llyt1);
        this.tvAccount = rootView.findViewById(R.id.tvAccount);
        this.tvPwd = rootView.findViewById(R.id.tvPwd);
        this.btnYellow = rootView.findViewById(R.id.btnYellow);
        this.btnNext = rootView.findViewById(R.id.btnNext);
        this.llyt2 = rootView.findViewById(R.id.llyt2);
        this.llyt0 = rootView.findViewById(R.id.llyt0);
        this.tvComplaintNumber = rootView.findViewById(R.id.tvComplaintNumber);
        this.llyt00 = rootView.findViewById(R.id.llyt00);
        this.tvDealTime = rootView.findViewById(R.id.tvDealTime);
        this.tvHandlingNotice = rootView.findViewById(R.id.tvHandlingNotice);
        this.tvSkillsNotice = rootView.findViewById(R.id.tvSkillsNotice);
        this.tvDealResult = rootView.findViewById(R.id.tvDealResult);
        this.tvDealExplain = rootView.findViewById(R.id.tvDealExplain);
        this.ivProgressDeal = rootView.findViewById(R.id.ivProgressDeal);
        this.tvComplaintSubmitted = rootView.findViewById(R.id.tvComplaintSubmitted);
        this.tvComplaintTime = rootView.findViewById(R.id.tvComplaintTime);
        this.complaintDetail = rootView.findViewById(R.id.complaintDetail);
        this.acetComplaintExplain = rootView.findViewById(R.id.acetComplaintExplain);
        this.rvPicList = rootView.findViewById(R.id.rvPicList);
        this.llyt3 = rootView.findViewById(R.id.llyt3);
        this.tvReasonTitle = rootView.findViewById(R.id.tvReasonTitle);
        this.viewRefundTop = rootView.findViewById(R.id.viewRefundTop);
        this.viewRefundBottom = rootView.findViewById(R.id.viewRefundBottom);
        this.tvDealDate = rootView.findViewById(R.id.tvDealDate);
        this.groupProgressCx = rootView.findViewById(R.id.groupProgressCx);
        this.ivProgressComplaint = rootView.findViewById(R.id.ivProgressComplaint);
        this.llytWriteTab = rootView.findViewById(R.id.llytWriteTab);
        this.tvLookmore = rootView.findViewById(R.id.tvLookmore);
        this.clRentControlTip = rootView.findViewById(R.id.clRentControlTip);
        this.viewBottomLine = rootView.findViewById(R.id.viewBottomLine);
        this.clRechargeOne = rootView.findViewById(R.id.clRechargeOne);
        // From here on, each field takes its matching parameter unchanged; bind has already found
        // and null-checked each of these views.
        this.bottomStateLayout = bottomStateLayout;
        this.btnComment = btnComment;
        this.btnComplaint = btnComplaint;
        this.btnOrderStartGame = btnOrderStartGame;
        this.complaintContainer = complaintContainer;
        this.customerServiceHandling = customerServiceHandling;
        this.customerServiceRulesContainer = customerServiceRulesContainer;
        this.emptyIconSpace = emptyIconSpace;
        this.groupComplaintProcessing = groupComplaintProcessing;
        this.handleFinishComplaintReason = handleFinishComplaintReason;
        this.handleFinishComplaintReasonResult = handleFinishComplaintReasonResult;
        this.handleFinishCustomerServiceReply = handleFinishCustomerServiceReply;
        this.handleFinishCustomerServiceReplyResult = handleFinishCustomerServiceReplyResult;
        this.ivComplaintCskhIcon = ivComplaintCskhIcon;
        this.ivComplaintExpand = ivComplaintExpand;
        this.ivComplaintProcessingIcon = ivComplaintProcessingIcon;
        this.ivComplaintRecordIcon = ivComplaintRecordIcon;
        this.ivHomeList = ivHomeList;
        this.ivProgress = ivProgress;
        this.ivResourceCopyingAnimation = ivResourceCopyingAnimation;
        this.lineComplaintCskh = lineComplaintCskh;
        this.lineComplaintProcessing = lineComplaintProcessing;
        this.lineComplaintRecord = lineComplaintRecord;
        this.llBottomAction = llBottomAction;
        this.llCollapseComplaintRecord = llCollapseComplaintRecord;
        this.llComplaint = llComplaint;
        this.llComplaintNumberRoot = llComplaintNumberRoot;
        this.llComplaintProcessingResult = llComplaintProcessingResult;
        this.llGoodsInfo = llGoodsInfo;
        this.llOrderNumber = llOrderNumber;
        this.llOrderPwd = llOrderPwd;
        this.llOrderStatus = llOrderStatus;
        this.llOrderTime = llOrderTime;
        this.llOrderZh = llOrderZh;
        this.llZh = llZh;
        this.loadMoreContainer = loadMoreContainer;
        // Stores the nested binding that bind built from the orderDetailEnd view.
        this.endGameDownloadInfo = endGameDownloadInfo;
        this.orderScrollView = orderScrollView;
        this.orderdetailSave = orderdetailSave;
        this.orderdetailPayAmount = orderdetailPayAmount;
        this.rlOrderCouponLayout = rlOrderCouponLayout;
        this.rlOrderPledge = rlOrderPledge;
        this.rlOrderRental = rlOrderRental;
        this.rlOrderRentalDiscount = rlOrderRentalDiscount;
        this.rlOrderRentalHour = rlOrderRentalHour;
        this.rlRentInfo = rlRentInfo;
        this.rlTotalPrice = rlTotalPrice;
        // contentLayout receives the same object passed as rootView, because bind passes the cast
        // root for both.
        this.contentLayout = contentLayout;
        this.rvShots = rvShots;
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
        this.tvCopyPwd = tvCopyPwd;
        this.tvCopyZh = tvCopyZh;
        this.tvCountdown = tvCountdown;
        this.tvEdData = tvEdData;
        this.tvEdTime = tvEdTime;
        this.tvLoadMore = tvLoadMore;
        this.tvLookRentProcess = tvLookRentProcess;
        this.tvOrderComplaintId = tvOrderComplaintId;
        this.tvOrderCouponDiscount = tvOrderCouponDiscount;
        this.tvOrderId = tvOrderId;
        this.tvOrderPwd = tvOrderPwd;
        this.tvOrderRental = tvOrderRental;
        this.tvOrderRentalDiscount = tvOrderRentalDiscount;
        this.tvOrderRentalHour = tvOrderRentalHour;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderZh = tvOrderZh;
        this.tvRentIntroduce = tvRentIntroduce;
        this.tvRentWay = tvRentWay;
        this.tvSc = tvSc;
        this.tvStDate = tvStDate;
        this.tvStTime = tvStTime;
        this.tvTip = tvTip;
        this.tvZhType = tvZhType;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, then binds. The returned root has no
     * parent, and the caller decides where to place it.
     */
    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so on this path the
        // three-argument form never reaches parent.addView.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides whether the new root is added to parent before binding. When it is
     * true, parent must be non-null.
     */
    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in this call, so inflate returns the inflated root itself rather
        // than parent, and bind needs that root. A non-null parent still lets the inflater build
        // layout params for the root from its layout_ attributes.
        View root = inflater.inflate(R.layout.activity_orderdetail, parent, false);
        // Attaching happens here, after inflation, instead of inside inflate. With attachToParent
        // true and parent null, the next line throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root, so a layout that lacks a required id fails here with bind's
        // exception. When attaching, the root is already inside parent by this point.
        return bind(root);
    }

    /**
     * Accepts a view that already holds the activity_orderdetail layout. rootView must be a
     * LinearLayout, since it is cast to one when the binding is built, and must contain every
     * required id looked up below.
     */
    @NonNull
    public static ActivityOrderdetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is declared outside the labeled block so that
        // the code after the block can still read the id that failed.
        int id;
        // A labeled block used as an early exit. Any null lookup breaks out to the code after the
        // block, skipping the return, and only a run that passes every check reaches the
        // constructor call.
        missingId: {
            // Setting id before each lookup makes the error message exact: if the lookup below
            // returns null, id already equals this view's id when the break leaves the block.
            // Checks run in this fixed order, so if several ids are absent, only the first one in
            // this sequence is reported.
            id = R.id.bottomStateLayout;
            // findChildViewById is generic, so its result is cast to the variable's type. If the
            // layout uses a different view class for this id, that cast throws ClassCastException
            // here instead of the missing-id error.
            LinearLayout bottomStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomStateLayout == null) {
                break missingId;
            }
            id = R.id.btn_comment;
            BLTextView btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }
            id = R.id.btn_complaint;
            BLTextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
            if (btnComplaint == null) {
                break missingId;
            }
            // The id is btnOrderStartgame with a lowercase g, while the variable is
            // btnOrderStartGame.
            id = R.id.btnOrderStartgame;
            BLTextView btnOrderStartGame = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderStartGame == null) {
                break missingId;
            }
            id = R.id.complaintContainer;
            BLLinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
            if (complaintContainer == null) {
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
            id = R.id.empty_icon_space;
            View emptyIconSpace = ViewBindings.findChildViewById(rootView, id);
            if (emptyIconSpace == null) {
                break missingId;
            }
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
            id = R.id.iv_home_list;
            ShapeableImageView ivHomeList = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeList == null) {
                break missingId;
            }
            // The view for ivProgress is looked up under id iv_jindu.
            id = R.id.iv_jindu;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }
            id = R.id.ivResourceCopyingAnimation;
            LottieAnimationView ivResourceCopyingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivResourceCopyingAnimation == null) {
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
            // The element with id ll_bottom_action must be a CardView in the layout, matching the
            // variable type despite its prefix.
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
            id = R.id.ll_order_status;
            LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (llOrderStatus == null) {
                break missingId;
            }
            id = R.id.ll_order_time;
            BLLinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (llOrderTime == null) {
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
            // orderDetailEnd is the root of an included layout. Its presence is checked here
            // before a nested binding is built on it.
            id = R.id.orderDetailEnd;
            View endGameDownloadInfoRoot = ViewBindings.findChildViewById(rootView, id);
            if (endGameDownloadInfoRoot == null) {
                break missingId;
            }
            // Passes the found view to LayoutEndGameDownloadInfoBinding.bind and keeps the result
            // as endGameDownloadInfo. This call runs before the remaining lookups, so anything it
            // raises comes before the checks for ids later in this list.
            LayoutEndGameDownloadInfoBinding endGameDownloadInfo = LayoutEndGameDownloadInfoBinding.bind(endGameDownloadInfoRoot);
            id = R.id.orderScrollView;
            JudgeNestedScrollView orderScrollView = ViewBindings.findChildViewById(rootView, id);
            if (orderScrollView == null) {
                break missingId;
            }
            // orderdetailSave is looked up under id orderdetail_ordersave.
            id = R.id.orderdetail_ordersave;
            TextView orderdetailSave = ViewBindings.findChildViewById(rootView, id);
            if (orderdetailSave == null) {
                break missingId;
            }
            id = R.id.orderdetail_payamount;
            TextView orderdetailPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderdetailPayAmount == null) {
                break missingId;
            }
            id = R.id.rl_order_coupon_layout;
            RelativeLayout rlOrderCouponLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderCouponLayout == null) {
                break missingId;
            }
            id = R.id.rl_order_pledge;
            RelativeLayout rlOrderPledge = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderPledge == null) {
                break missingId;
            }
            id = R.id.rl_order_rental;
            RelativeLayout rlOrderRental = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRental == null) {
                break missingId;
            }
            id = R.id.rl_order_rental_discount;
            RelativeLayout rlOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRentalDiscount == null) {
                break missingId;
            }
            id = R.id.rl_order_rental_hour;
            RelativeLayout rlOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderRentalHour == null) {
                break missingId;
            }
            id = R.id.rl_rent_info;
            RelativeLayout rlRentInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlRentInfo == null) {
                break missingId;
            }
            id = R.id.rl_total_price;
            RelativeLayout rlTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlTotalPrice == null) {
                break missingId;
            }
            // contentLayout needs no lookup: it is the root itself, cast to LinearLayout. It is
            // set without changing id, so it cannot trigger the missing-id path. A root of any
            // other class makes this cast throw ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;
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
            id = R.id.tv_copy_pwd;
            BLTextView tvCopyPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyPwd == null) {
                break missingId;
            }
            id = R.id.tv_copy_zh;
            BLTextView tvCopyZh = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyZh == null) {
                break missingId;
            }
            // tvCountdown is looked up under id tv_djs.
            id = R.id.tv_djs;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.tv_ed_data;
            TextView tvEdData = ViewBindings.findChildViewById(rootView, id);
            if (tvEdData == null) {
                break missingId;
            }
            id = R.id.tv_ed_time;
            TextView tvEdTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEdTime == null) {
                break missingId;
            }
            id = R.id.tvLoadMore;
            RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadMore == null) {
                break missingId;
            }
            id = R.id.tv_look_rent_process;
            TextView tvLookRentProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvLookRentProcess == null) {
                break missingId;
            }
            id = R.id.tv_order_complaint_id;
            TextView tvOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderComplaintId == null) {
                break missingId;
            }
            id = R.id.tv_order_coupon_discount;
            RobotoRegularFontTextView tvOrderCouponDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCouponDiscount == null) {
                break missingId;
            }
            id = R.id.tv_order_id;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }
            id = R.id.tv_order_pwd;
            TextView tvOrderPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPwd == null) {
                break missingId;
            }
            id = R.id.tv_order_rental;
            TextView tvOrderRental = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRental == null) {
                break missingId;
            }
            id = R.id.tv_order_rental_discount;
            TextView tvOrderRentalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRentalDiscount == null) {
                break missingId;
            }
            id = R.id.tv_order_rental_hour;
            TextView tvOrderRentalHour = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderRentalHour == null) {
                break missingId;
            }
            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }
            id = R.id.tv_order_zh;
            TextView tvOrderZh = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderZh == null) {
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
            id = R.id.tv_sc;
            TextView tvSc = ViewBindings.findChildViewById(rootView, id);
            if (tvSc == null) {
                break missingId;
            }
            id = R.id.tv_st_date;
            TextView tvStDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStDate == null) {
                break missingId;
            }
            id = R.id.tv_st_time;
            TextView tvStTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStTime == null) {
                break missingId;
            }
            id = R.id.tvTip;
            RobotoRegularFontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.tv_zhType;
            TextView tvZhType = ViewBindings.findChildViewById(rootView, id);
            if (tvZhType == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The arguments follow the
            // constructor's parameter order one for one. The root is cast to LinearLayout again
            // and passed twice, once as rootView and once as contentLayout.
            return new ActivityOrderdetailBinding((LinearLayout) rootView, bottomStateLayout,
                    btnComment, btnComplaint, btnOrderStartGame, complaintContainer,
                    customerServiceHandling, customerServiceRulesContainer, emptyIconSpace,
                    groupComplaintProcessing, handleFinishComplaintReason,
                    handleFinishComplaintReasonResult, handleFinishCustomerServiceReply,
                    handleFinishCustomerServiceReplyResult, ivComplaintCskhIcon, ivComplaintExpand,
                    ivComplaintProcessingIcon, ivComplaintRecordIcon, ivHomeList, ivProgress,
                    ivResourceCopyingAnimation, lineComplaintCskh, lineComplaintProcessing,
                    lineComplaintRecord, llBottomAction, llCollapseComplaintRecord, llComplaint,
                    llComplaintNumberRoot, llComplaintProcessingResult, llGoodsInfo, llOrderNumber,
                    llOrderPwd, llOrderStatus, llOrderTime, llOrderZh, llZh, loadMoreContainer,
                    endGameDownloadInfo, orderScrollView, orderdetailSave, orderdetailPayAmount,
                    rlOrderCouponLayout, rlOrderPledge, rlOrderRental, rlOrderRentalDiscount,
                    rlOrderRentalHour, rlRentInfo, rlTotalPrice, contentLayout, rvShots, titleBar,
                    topBarLayout, tvCollapseCskhDealingRules, tvComplaintContent,
                    tvComplaintProcessingDate, tvComplaintProcessingRefund,
                    tvComplaintProcessingResults, tvComplaintProcessingTitle, tvComplaintReason,
                    tvComplaintRecordDate, tvComplaintRecordTitle, tvComplaintShots, tvCopyPwd,
                    tvCopyZh, tvCountdown, tvEdData, tvEdTime, tvLoadMore, tvLookRentProcess,
                    tvOrderComplaintId, tvOrderCouponDiscount, tvOrderId, tvOrderPwd, tvOrderRental,
                    tvOrderRentalDiscount, tvOrderRentalHour, tvOrderStatus, tvOrderZh,
                    tvRentIntroduce, tvRentWay, tvSc, tvStDate, tvStTime, tvTip, tvZhType);
        }
        // Reached only through a break, so id holds the lookup that returned null. getResourceName
        // turns it into the package:type/entry form; a missing bottomStateLayout, for example, is
        // reported with entry bottomStateLayout and type id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException whose message is the fixed prefix
        // followed by that resource name. Callers of either inflate method get the same exception,
        // since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
