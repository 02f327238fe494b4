/*
 * Turns the view tree of one layout into a set of typed view references that callers read directly
 * as final fields. Both inflate overloads build the tree from R.layout.activity_sell_order_detail
 * and then hand its root to bind. bind looks up each required child by id, in a fixed order, and
 * passes every view it finds to the private constructor. The first id that finds nothing ends bind
 * with a NullPointerException naming that id, so bind never returns a binding with a null view.
 * The root itself must be a LinearLayout, because bind casts it to one.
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
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * 出租订单详情
 */
public final class ActivitySellOrderDetailBinding implements ViewBinding {
    /**
     * The root that getRoot returns. bind passes the same rootView object here and to
     * rootContainer, so the two fields always refer to one view.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Filled from the lookup of R.id.bottomStateLayout. Like every other looked-up field, it is
     * set only after a successful lookup, so it is never null once a binding exists.
     */
    @NonNull
    public final LinearLayout bottomStateLayout;

    /**
     * bind finds this view under the id btnContacet, not btnContact. A layout edit has to keep
     * that exact id spelling, or bind stops at this lookup.
     */
    @NonNull
    public final BLTextView btnContact;

    @NonNull
    public final BLLinearLayout complaintContainer;

    @NonNull
    public final TextView customerServiceHandling;

    @NonNull
    public final FrameLayout customerServiceRulesContainer;

    /**
     * Declared as a plain View, so bind accepts any view type that carries the id
     * empty_icon_space. Callers can only use the View API on it without casting.
     */
    @NonNull
    public final View emptyIconSpace;

    /**
     * A ConstraintLayout Group draws nothing of its own. Setting its visibility applies to every
     * view it references, so a single call shows or hides that whole set. It is looked up by the
     * id group_complaint_processing, which does not follow the field name.
     */
    @NonNull
    public final Group complaintProcessingGroup;

    @NonNull
    public final TextView handleFinishComplaintReason;

    @NonNull
    public final TextView handleFinishComplaintReasonResult;

    @NonNull
    public final TextView handleFinishCustomerServiceReply;

    @NonNull
    public final TextView handleFinishCustomerServiceReplyResult;

    /**
     * Filled from R.id.ivAccountCopy. Its type is the general ImageView, so any ImageView subclass
     * in the layout under that id also passes bind.
     */
    @NonNull
    public final ImageView ivAccountCopy;

    @NonNull
    public final ImageView ivComplaintCskhIcon;

    @NonNull
    public final ImageView ivComplaintExpand;

    @NonNull
    public final ImageView ivComplaintProcessingIcon;

    @NonNull
    public final ImageView ivComplaintRecordIcon;

    @NonNull
    public final ImageView ivCopyOrder;

    @NonNull
    public final ImageView ivCopyService;

    /**
     * A Material ShapeableImageView, which can clip its content to a shape appearance. The layout
     * must declare this exact type or a subclass, because the assignment in bind casts to it.
     */
    @NonNull
    public final ShapeableImageView ivHomeList;

    @NonNull
    public final ImageView ivJindu;

    /**
     * Declared as a plain View, as are the other two line fields below it. Any widget type under
     * line_complaint_cskh satisfies bind.
     */
    @NonNull
    public final View lineComplaintCskh;

    @NonNull
    public final View lineComplaintProcessing;

    @NonNull
    public final View lineComplaintRecord;

    /**
     * A CardView, despite the ll prefix that the linear layout fields also use. If the layout's
     * view under ll_bottom_action is a different type, the cast in bind throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final CardView llBottomAction;

    @NonNull
    public final LinearLayout llCollapseComplaintRecord;

    /**
     * Typed as BLConstraintLayout, so the layout must use that class under ll_complaint. A plain
     * ConstraintLayout there would fail the cast in bind.
     */
    @NonNull
    public final BLConstraintLayout llComplaint;

    @NonNull
    public final LinearLayout llComplaintNumberRoot;

    @NonNull
    public final LinearLayout llComplaintProcessingResult;

    /**
     * A ConstraintLayout, not a LinearLayout, even though the name starts with ll. Code that
     * changes its children's positions must use constraint parameters.
     */
    @NonNull
    public final ConstraintLayout llGoodsInfo;

    @NonNull
    public final LinearLayout llOrderChangeBind;

    @NonNull
    public final LinearLayout llOrderNumber;

    @NonNull
    public final LinearLayout llOrderService;

    @NonNull
    public final LinearLayout llOrderStatus;

    /**
     * Bound from the id ll_orderzh. The field name's capital Z has no counterpart in the resource
     * id.
     */
    @NonNull
    public final LinearLayout llOrderZh;

    @NonNull
    public final BLLinearLayout llZh;

    @NonNull
    public final RelativeLayout loadMoreContainer;

    /**
     * The scrolling container for this layout, with the type declared in the import. bind only
     * finds and casts it; any scroll behaviour comes from that class.
     */
    @NonNull
    public final JudgeNestedScrollView orderScrollView;

    @NonNull
    public final RelativeLayout rlOrderAmount;

    @NonNull
    public final RelativeLayout rlOrderComplete;

    @NonNull
    public final RelativeLayout rlOrderTime;

    /**
     * Not looked up by id. bind casts rootView and stores it here, so this field is the same
     * object as the private root that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootContainer;

    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are attached. bind sets
     * neither, so the code using this binding must set both.
     */
    @NonNull
    public final RecyclerView rvShots;

    /**
     * Found under title_bar. Its behaviour comes from the imported TitleBar class; bind only casts
     * the view to that type.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout topBarLayout;

    @NonNull
    public final TextView tvCollapseCskhDealingRules;

    @NonNull
    public final TextView tvComplaintContent;

    @NonNull
    public final TextView tvComplaintProcessingDate;

    @NonNull
    public final TextView tvComplaintProcessingRefund;

    @NonNull
    public final TextView tvComplaintProcessingResults;

    @NonNull
    public final TextView tvComplaintProcessingTitle;

    @NonNull
    public final TextView tvComplaintReason;

    @NonNull
    public final TextView tvComplaintRecordDate;

    @NonNull
    public final TextView tvComplaintRecordTitle;

    @NonNull
    public final TextView tvComplaintShots;

    /**
     * Bound from the id tv_djs. bind checks only that a view with this id exists and is a
     * TextView, nothing about its text.
     */
    @NonNull
    public final TextView tvDjs;

    /**
     * Typed with the regular font subclass. The layout must declare RobotoRegularFontTextView or a
     * subclass under tvLoadMore, or the cast in bind throws.
     */
    @NonNull
    public final RobotoRegularFontTextView tvLoadMore;

    /**
     * Uses the medium font subclass, unlike most order text fields, which use the regular one. The
     * two are different types, so the layout must match each field's declared class.
     */
    @NonNull
    public final RobotoMediumFontTextView tvOrderAmount;

    @NonNull
    public final RobotoRegularFontTextView tvOrderBind;

    @NonNull
    public final TextView tvOrderComplaintId;

    @NonNull
    public final RobotoRegularFontTextView tvOrderComplete;

    @NonNull
    public final RobotoRegularFontTextView tvOrderId;

    @NonNull
    public final RobotoRegularFontTextView tvOrderService;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final RobotoRegularFontTextView tvOrderTime;

    @NonNull
    public final RobotoRegularFontTextView tvOrderZh;

    @NonNull
    public final RobotoMediumFontTextView tvRentIntroduce;

    @NonNull
    public final RobotoRegularFontTextView tvRentWay;

    /**
     * Bound from the id tv_zhType, which mixes snake case and camel case. That id is the last
     * lookup bind performs.
     */
    @NonNull
    public final RobotoRegularFontTextView tvZhType;

    /**
     * Private, so bind is the only way to get an instance. The arguments are positional, and many
     * share a type, such as the TextView and RobotoRegularFontTextView runs. Swapping two
     * arguments of the same type still compiles but connects the wrong view to a field. Adding a
     * view therefore needs a field, a parameter here, an assignment, a lookup in bind and an
     * argument in the same position in bind's return.
     */
    private ActivitySellOrderDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout bottomStateLayout, @NonNull BLTextView btnContact,
            @NonNull BLLinearLayout complaintContainer, @NonNull TextView customerServiceHandling,
            @NonNull FrameLayout customerServiceRulesContainer, @NonNull View emptyIconSpace,
            @NonNull Group complaintProcessingGroup,
            @NonNull TextView handleFinishComplaintReason,
            @NonNull TextView handleFinishComplaintReasonResult,
            @NonNull TextView handleFinishCustomerServiceReply,
            @NonNull TextView handleFinishCustomerServiceReplyResult,
            @NonNull ImageView ivAccountCopy, @NonNull ImageView ivComplaintCskhIcon,
            @NonNull ImageView ivComplaintExpand, @NonNull ImageView ivComplaintProcessingIcon,
            @NonNull ImageView ivComplaintRecordIcon, @NonNull ImageView ivCopyOrder,
            @NonNull ImageView ivCopyService, @NonNull ShapeableImageView ivHomeList,
            @NonNull ImageView ivJindu, @NonNull View lineComplaintCskh,
            @NonNull View lineComplaintProcessing, @NonNull View lineComplaintRecord,
            @NonNull CardView llBottomAction, @NonNull LinearLayout llCollapseComplaintRecord,
            @NonNull BLConstraintLayout llComplaint,
            @NonNull LinearLayout llComplaintNumberRoot,
            @NonNull LinearLayout llComplaintProcessingResult,
            @NonNull ConstraintLayout llGoodsInfo, @NonNull LinearLayout llOrderChangeBind,
            @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llOrderService,
            @NonNull LinearLayout llOrderStatus, @NonNull LinearLayout llOrderZh,
            @NonNull BLLinearLayout llZh, @NonNull RelativeLayout loadMoreContainer,
            @NonNull JudgeNestedScrollView orderScrollView,
            @NonNull RelativeLayout rlOrderAmount, @NonNull RelativeLayout rlOrderComplete,
            @NonNull RelativeLayout rlOrderTime, @NonNull LinearLayout rootContainer,
            @NonNull RecyclerView rvShots, @NonNull TitleBar titleBar,
            @NonNull LinearLayout topBarLayout,
            @NonNull TextView tvCollapseCskhDealingRules,
            @NonNull TextView tvComplaintContent,
            @NonNull TextView tvComplaintProcessingDate,
            @NonNull TextView tvComplaintProcessingRefund,
            @NonNull TextView tvComplaintProcessingResults,
            @NonNull TextView tvComplaintProcessingTitle, @NonNull TextView tvComplaintReason,
            @NonNull TextView tvComplaintRecordDate, @NonNull TextView tvComplaintRecordTitle,
            @NonNull TextView tvComplaintShots, @NonNull TextView tvDjs,
            @NonNull RobotoRegularFontTextView tvLoadMore,
            @NonNull RobotoMediumFontTextView tvOrderAmount,
            @NonNull RobotoRegularFontTextView tvOrderBind,
            @NonNull TextView tvOrderComplaintId,
            @NonNull RobotoRegularFontTextView tvOrderComplete,
            @NonNull RobotoRegularFontTextView tvOrderId,
            @NonNull RobotoRegularFontTextView tvOrderService, @NonNull TextView tvOrderStatus,
            @NonNull RobotoRegularFontTextView tvOrderTime,
            @NonNull RobotoRegularFontTextView tvOrderZh,
            @NonNull RobotoMediumFontTextView tvRentIntroduce,
            @NonNull RobotoRegularFontTextView tvRentWay,
            @NonNull RobotoRegularFontTextView tvZhType) {
        // bind passes the cast rootView as this first argument and passes it again later as
        // rootContainer.
        this.rootLayout = rootLayout;
        this.bottomStateLayout = bottomStateLayout;
        this.btnContact = btnContact;
        this.complaintContainer = complaintContainer;
        this.customerServiceHandling = customerServiceHandling;
        this.customerServiceRulesContainer = customerServiceRulesContainer;
        this.emptyIconSpace = emptyIconSpace;
        // The parameter order here follows the field order, not the order of the resource ids.
        // That is why the group lands in this slot even though its id starts with group_.
        this.complaintProcessingGroup = complaintProcessingGroup;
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
        this.ivCopyService = ivCopyService;
        this.ivHomeList = ivHomeList;
        this.ivJindu = ivJindu;
        this.lineComplaintCskh = lineComplaintCskh;
        this.lineComplaintProcessing = lineComplaintProcessing;
        this.lineComplaintRecord = lineComplaintRecord;
        // The CardView that was checked under ll_bottom_action. Its type is already fixed by the
        // parameter, so no cast happens here.
        this.llBottomAction = llBottomAction;
        this.llCollapseComplaintRecord = llCollapseComplaintRecord;
        this.llComplaint = llComplaint;
        this.llComplaintNumberRoot = llComplaintNumberRoot;
        this.llComplaintProcessingResult = llComplaintProcessingResult;
        this.llGoodsInfo = llGoodsInfo;
        this.llOrderChangeBind = llOrderChangeBind;
        this.llOrderNumber = llOrderNumber;
        this.llOrderService = llOrderService;
        this.llOrderStatus = llOrderStatus;
        this.llOrderZh = llOrderZh;
        this.llZh = llZh;
        this.loadMoreContainer = loadMoreContainer;
        this.orderScrollView = orderScrollView;
        this.rlOrderAmount = rlOrderAmount;
        this.rlOrderComplete = rlOrderComplete;
        this.rlOrderTime = rlOrderTime;
        // This is the same object assigned to rootLayout at the start of the constructor.
        this.rootContainer = rootContainer;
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
        this.tvDjs = tvDjs;
        this.tvLoadMore = tvLoadMore;
        this.tvOrderAmount = tvOrderAmount;
        this.tvOrderBind = tvOrderBind;
        this.tvOrderComplaintId = tvOrderComplaintId;
        this.tvOrderComplete = tvOrderComplete;
        this.tvOrderId = tvOrderId;
        this.tvOrderService = tvOrderService;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderZh = tvOrderZh;
        this.tvRentIntroduce = tvRentIntroduce;
        this.tvRentWay = tvRentWay;
        // After the final assignment every field is set. Because all fields are final, a binding
        // always refers to the views it was built with.
        this.tvZhType = tvZhType;
    }

    /**
     * Fulfils ViewBinding.getRoot. Java allows an overriding method to return a narrower type, so
     * callers get a LinearLayout without a cast, for example to pass to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root rather than any looked-up child. This is the view that inflate
        // produced, or that was passed to bind.
        return rootLayout;
    }

    /**
     * For a root that has no parent yet, such as an activity's content view. With no parent, the
     * root's layout_ attributes are not turned into LayoutParams, and nothing is attached.
     */
    @NonNull
    public static ActivitySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves attaching the root to the caller. It also means the parent
        // check in the three-argument overload is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * For inflating into a known container. The parent supplies the LayoutParams type, and
     * attachToParent decides whether the new root is added to that container right away.
     */
    @NonNull
    public static ActivitySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With true, LayoutInflater.inflate returns the
        // parent rather than the new root, and bind would then search and cast the parent. Passing
        // the parent still lets the root's layout_ attributes become LayoutParams that suit that
        // parent's type.
        View root = inflater.inflate(R.layout.activity_sell_order_detail, parent, false);
        // The view is attached by hand only after inflation, so bind below still receives the new
        // root. The parent is used here and nowhere else, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the new tree. A layout missing any required id fails here with the
        // missing-view exception, not later when a field is used.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, such as the result of setContentView or
     * a fragment's view, not only on views created by inflate. It searches beneath rootView for
     * each required id in a fixed order and stops at the first one that is missing.
     */
    @NonNull
    public static ActivitySellOrderDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the error path after the block can still read
        // the last value assigned.
        int id;
        // A labeled block rather than a loop. Each break skips the rest of the block, including
        // the return, and goes straight to the error path.
        missingId: {
            // Every step assigns id before its lookup. That way, when a break happens, id names
            // exactly the lookup that failed.
            id = R.id.bottomStateLayout;
            // ViewBindings.findChildViewById returns null when no view under rootView has the id.
            // The generic result is cast to the declared local type, so a view with the right id
            // but the wrong class throws ClassCastException here. That exception bypasses the
            // missing-view message.
            LinearLayout bottomStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomStateLayout == null) {
                break missingId;
            }

            // The resource id is btnContacet, while the local and the field are btnContact.
            // Renaming the id in the layout means changing this line as well.
            id = R.id.btnContacet;
            BLTextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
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

            // The snake-case id empty_icon_space maps to the camel-case local emptyIconSpace. Only
            // this lookup ties the two together.
            id = R.id.empty_icon_space;
            View emptyIconSpace = ViewBindings.findChildViewById(rootView, id);
            if (emptyIconSpace == null) {
                break missingId;
            }

            // Found like any other view, by the id group_complaint_processing. A Group is a view
            // in the hierarchy, so this lookup finds it.
            id = R.id.group_complaint_processing;
            Group complaintProcessingGroup = ViewBindings.findChildViewById(rootView, id);
            if (complaintProcessingGroup == null) {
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

            // The id ll_orderzh does not follow the camel case of llOrderZh. Renaming either one
            // on its own breaks the match.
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

            // The root needs no lookup, so there is no null check here and id is left unchanged.
            // If rootView is not a LinearLayout, this cast throws ClassCastException before the
            // later lookups run.
            LinearLayout rootContainer = (LinearLayout) rootView;

            // From here on the lookups continue in the same order as before the root step, and
            // each one again assigns id first.
            id = R.id.rv_shots;
            RecyclerView rvShots = ViewBindings.findChildViewById(rootView, id);
            if (rvShots == null) {
                break missingId;
            }

            id = R.id.title_bar;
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

            // Example: if the layout has no tv_djs, every lookup up to tv_complaint_shots
            // succeeds. id then becomes R.id.tv_djs, the lookup returns null, and the break leaves
            // id pointing at tv_djs. The lookups after it are never tried.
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

            id = R.id.tv_order_complete;
            RobotoRegularFontTextView tvOrderComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderComplete == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            RobotoRegularFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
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

            // The last lookup. Passing it means every required view was found and had the expected
            // type.
            id = R.id.tv_zhType;
            RobotoRegularFontTextView tvZhType = ViewBindings.findChildViewById(rootView, id);
            if (tvZhType == null) {
                break missingId;
            }

            // Reached only when no break happened. The root cast here matches the one stored as
            // rootContainer, so the binding's two root fields hold the same view.
            return new ActivitySellOrderDetailBinding((LinearLayout) rootView, bottomStateLayout,
                    btnContact, complaintContainer, customerServiceHandling,
                    customerServiceRulesContainer, emptyIconSpace, complaintProcessingGroup,
                    handleFinishComplaintReason, handleFinishComplaintReasonResult,
                    handleFinishCustomerServiceReply, handleFinishCustomerServiceReplyResult,
                    ivAccountCopy, ivComplaintCskhIcon, ivComplaintExpand,
                    ivComplaintProcessingIcon, ivComplaintRecordIcon, ivCopyOrder, ivCopyService,
                    ivHomeList, ivJindu, lineComplaintCskh, lineComplaintProcessing,
                    lineComplaintRecord, llBottomAction, llCollapseComplaintRecord, llComplaint,
                    llComplaintNumberRoot, llComplaintProcessingResult, llGoodsInfo,
                    llOrderChangeBind, llOrderNumber, llOrderService, llOrderStatus, llOrderZh,
                    llZh, loadMoreContainer, orderScrollView, rlOrderAmount, rlOrderComplete,
                    rlOrderTime, rootContainer, rvShots, titleBar, topBarLayout,
                    tvCollapseCskhDealingRules, tvComplaintContent, tvComplaintProcessingDate,
                    tvComplaintProcessingRefund, tvComplaintProcessingResults,
                    tvComplaintProcessingTitle, tvComplaintReason, tvComplaintRecordDate,
                    tvComplaintRecordTitle, tvComplaintShots, tvDjs, tvLoadMore, tvOrderAmount,
                    tvOrderBind, tvOrderComplaintId, tvOrderComplete, tvOrderId, tvOrderService,
                    tvOrderStatus, tvOrderTime, tvOrderZh, tvRentIntroduce, tvRentWay, tvZhType);
        }
        // id holds the last id assigned before the break, which is the view that was not found.
        // getResourceName gives the full "package:type/entry" form, e.g.
        // "com.quamedex.moduleorder:id/ivCopyOrder", so the message reads "Missing required view with
        // ID: com.quamedex.moduleorder:id/ivCopyOrder".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so the @NonNull return
        // contract holds. Only the first missing id is reported, so once that view is added a
        // second missing view can still fail on the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
