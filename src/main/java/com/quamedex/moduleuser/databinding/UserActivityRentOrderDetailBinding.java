/*
 * Wraps the rent order detail screen's layout in a holder of typed references to its child views
 * and one nested binding, so callers reach each view without their own findViewById calls. Callers
 * either call inflate, which builds the tree from R.layout.user_activity_rent_order_detail and
 * passes it to bind, or call bind on a tree they already hold. bind looks up every child in a
 * fixed order and returns an instance only if all are present. Otherwise it throws, naming the
 * first id it could not find. The private constructor only stores what bind found, so every public
 * field is set and non-null once an instance exists.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Final, and its constructor is private, so bind is the only path to an instance; both inflate
 * overloads end in bind.
 */
public final class UserActivityRentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind was given, cast to LinearLayout
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout complaintContainer;

  @NonNull
  public final ImageView complaintExpand;

  @NonNull
  public final RobotoRegularFontTextView complaintReason;

  @NonNull
  public final RecyclerView complaintScreenshotRV;

  @NonNull
  public final RobotoRegularFontTextView content;

  @NonNull
  public final RobotoRegularFontTextView handleResult;

  @NonNull
  public final ImageView iconProgress;

  @NonNull
  public final ImageView ivComplaintStatusIcon;

  @NonNull
  public final ImageView ivRenterSubmitApply;

  /**
   * Holds a nested binding rather than a View: the view under R.id.layoutOrderInfo is wrapped by
   * UserLayoutRentOrderInfoBinding.bind, so its own children are reached through this field's
   * members.
   */
  @NonNull
  public final UserLayoutRentOrderInfoBinding layoutOrderInfo;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout loadMoreContainer;

  @NonNull
  public final JudgeNestedScrollView orderScrollView;

  @NonNull
  public final RobotoRegularFontTextView reason;

  @NonNull
  public final RobotoRegularFontTextView rentOrderComplaintId;

  @NonNull
  public final RobotoMediumFontTextView rentOrderStatus;

  @NonNull
  public final RobotoMediumFontTextView rentOrderStatus2;

  @NonNull
  public final ConstraintLayout rentingStatusContainer;

  @NonNull
  public final ConstraintLayout rentingStatusContainer2;

  @NonNull
  public final RobotoRegularFontTextView returnMoney;

  @NonNull
  public final RobotoRegularFontTextView serviceReply;

  /**
   * Looked up under R.id.title_bar, whose spelling differs from the field name, so renaming the
   * field does not change which view is found.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvComplaintReason;

  @NonNull
  public final RobotoRegularFontTextView tvComplaintScreenShot;

  @NonNull
  public final RobotoRegularFontTextView tvContent;

  /**
   * Looked up under R.id.tv_djs rather than an id spelled like the field.
   */
  @NonNull
  public final RobotoRegularFontTextView tvDjs;

  @NonNull
  public final RobotoMediumFontTextView tvHandleResult;

  @NonNull
  public final RobotoRegularFontTextView tvHandleTime;

  @NonNull
  public final RobotoRegularFontTextView tvLoadMore;

  @NonNull
  public final RobotoRegularFontTextView tvReason;

  @NonNull
  public final RobotoMediumFontTextView tvRenterSubmitApply;

  @NonNull
  public final RobotoRegularFontTextView tvRenterSubmitTime;

  @NonNull
  public final RobotoRegularFontTextView tvReturnMoney;

  @NonNull
  public final RobotoRegularFontTextView tvServiceReply;

  @NonNull
  public final RobotoMediumFontTextView tvWaiToHandle;

  /**
   * Called only from bind after every lookup returned non-null, so no argument arrives null and
   * the fields need no null checks later.
   */
  private UserActivityRentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout complaintContainer, @NonNull ImageView complaintExpand,
      @NonNull RobotoRegularFontTextView complaintReason,
      @NonNull RecyclerView complaintScreenshotRV, @NonNull RobotoRegularFontTextView content,
      @NonNull RobotoRegularFontTextView handleResult, @NonNull ImageView iconProgress,
      @NonNull ImageView ivComplaintStatusIcon,
      @NonNull ImageView ivRenterSubmitApply,
      @NonNull UserLayoutRentOrderInfoBinding layoutOrderInfo, @NonNull View line2,
      @NonNull RelativeLayout loadMoreContainer, @NonNull JudgeNestedScrollView orderScrollView,
      @NonNull RobotoRegularFontTextView reason,
      @NonNull RobotoRegularFontTextView rentOrderComplaintId,
      @NonNull RobotoMediumFontTextView rentOrderStatus,
      @NonNull RobotoMediumFontTextView rentOrderStatus2,
      @NonNull ConstraintLayout rentingStatusContainer,
      @NonNull ConstraintLayout rentingStatusContainer2,
      @NonNull RobotoRegularFontTextView returnMoney,
      @NonNull RobotoRegularFontTextView serviceReply, @NonNull TitleBar titleBar,
      @NonNull RobotoRegularFontTextView tvComplaintReason,
      @NonNull RobotoRegularFontTextView tvComplaintScreenShot,
      @NonNull RobotoRegularFontTextView tvContent, @NonNull RobotoRegularFontTextView tvDjs,
      @NonNull RobotoMediumFontTextView tvHandleResult,
      @NonNull RobotoRegularFontTextView tvHandleTime,
      @NonNull RobotoRegularFontTextView tvLoadMore, @NonNull RobotoRegularFontTextView tvReason,
      @NonNull RobotoMediumFontTextView tvRenterSubmitApply,
      @NonNull RobotoRegularFontTextView tvRenterSubmitTime,
      @NonNull RobotoRegularFontTextView tvReturnMoney,
      @NonNull RobotoRegularFontTextView tvServiceReply,
      @NonNull RobotoMediumFontTextView tvWaiToHandle) {
    this.rootView = rootView;
    this.complaintContainer = complaintContainer;
    this.complaintExpand = complaintExpand;
    this.complaintReason = complaintReason;
    this.complaintScreenshotRV = complaintScreenshotRV;
    this.content = content;
    this.handleResult = handleResult;
    this.iconProgress = iconProgress;
    this.ivComplaintStatusIcon = ivComplaintStatusIcon;
    this.ivRenterSubmitApply = ivRenterSubmitApply;
    this.layoutOrderInfo = layoutOrderInfo;
    this.line2 = line2;
    this.loadMoreContainer = loadMoreContainer;
    this.orderScrollView = orderScrollView;
    this.reason = reason;
    this.rentOrderComplaintId = rentOrderComplaintId;
    this.rentOrderStatus = rentOrderStatus;
    this.rentOrderStatus2 = rentOrderStatus2;
    this.rentingStatusContainer = rentingStatusContainer;
    this.rentingStatusContainer2 = rentingStatusContainer2;
    this.returnMoney = returnMoney;
    this.serviceReply = serviceReply;
    this.titleBar = titleBar;
    this.tvComplaintReason = tvComplaintReason;
    this.tvComplaintScreenShot = tvComplaintScreenShot;
    this.tvContent = tvContent;
    this.tvDjs = tvDjs;
    this.tvHandleResult = tvHandleResult;
    this.tvHandleTime = tvHandleTime;
    this.tvLoadMore = tvLoadMore;
    this.tvReason = tvReason;
    this.tvRenterSubmitApply = tvRenterSubmitApply;
    this.tvRenterSubmitTime = tvRenterSubmitTime;
    this.tvReturnMoney = tvReturnMoney;
    this.tvServiceReply = tvServiceReply;
    this.tvWaiToHandle = tvWaiToHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each child by id in the order written below, storing the id about to be searched in
   * id before each lookup. The first null result breaks out of the missingId block with that id
   * still held, skipping the constructor and falling through to the throw. Example: if
   * complaintContainer is found but complaintExpand is not, id equals R.id.complaintExpand at the
   * break, and no later lookup runs.
   */
  @NonNull
  public static UserActivityRentOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // reported after the block.
    int id;
    // The labeled block acts as a forward jump: break missingId leaves it without reaching the
    // return.
    missingId: {
      id = R.id.complaintContainer;
      // ViewBindings.findChildViewById searches beneath rootView and returns a generic type, so
      // the result is cast to the declared widget type at this assignment; a view of a different
      // class under this id would fail here with ClassCastException.
      BLLinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintContainer == null) {
        break missingId;
      }

      id = R.id.complaintExpand;
      ImageView complaintExpand = ViewBindings.findChildViewById(rootView, id);
      if (complaintExpand == null) {
        break missingId;
      }

      id = R.id.complaintReason;
      RobotoRegularFontTextView complaintReason = ViewBindings.findChildViewById(rootView, id);
      if (complaintReason == null) {
        break missingId;
      }

      id = R.id.complaintScreenshotRV;
      RecyclerView complaintScreenshotRV = ViewBindings.findChildViewById(rootView, id);
      if (complaintScreenshotRV == null) {
        break missingId;
      }

      id = R.id.content;
      RobotoRegularFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.handleResult;
      RobotoRegularFontTextView handleResult = ViewBindings.findChildViewById(rootView, id);
      if (handleResult == null) {
        break missingId;
      }

      id = R.id.iconProgress;
      ImageView iconProgress = ViewBindings.findChildViewById(rootView, id);
      if (iconProgress == null) {
        break missingId;
      }

      id = R.id.ivComplaintStatusIcon;
      ImageView ivComplaintStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaintStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivRenterSubmitApply;
      ImageView ivRenterSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (ivRenterSubmitApply == null) {
        break missingId;
      }

      id = R.id.layoutOrderInfo;
      // Found first as a plain View so that it gets the same null check as the other lookups
      // before being wrapped.
      View layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }
      // Wrapping happens before line2 is searched, so anything thrown by the nested bind surfaces
      // before the later ids in this method are checked.
      UserLayoutRentOrderInfoBinding layoutOrderInfoBinding =
          UserLayoutRentOrderInfoBinding.bind(layoutOrderInfo);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      id = R.id.reason;
      RobotoRegularFontTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.rentOrderComplaintId;
      RobotoRegularFontTextView rentOrderComplaintId = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderComplaintId == null) {
        break missingId;
      }

      id = R.id.rentOrderStatus;
      RobotoMediumFontTextView rentOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderStatus == null) {
        break missingId;
      }

      id = R.id.rentOrderStatus2;
      RobotoMediumFontTextView rentOrderStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (rentOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.rentingStatusContainer;
      ConstraintLayout rentingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentingStatusContainer == null) {
        break missingId;
      }

      id = R.id.rentingStatusContainer2;
      ConstraintLayout rentingStatusContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rentingStatusContainer2 == null) {
        break missingId;
      }

      id = R.id.returnMoney;
      RobotoRegularFontTextView returnMoney = ViewBindings.findChildViewById(rootView, id);
      if (returnMoney == null) {
        break missingId;
      }

      id = R.id.serviceReply;
      RobotoRegularFontTextView serviceReply = ViewBindings.findChildViewById(rootView, id);
      if (serviceReply == null) {
        break missingId;
      }

      // The id here is title_bar, which is the one to change if the layout renames the title bar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvComplaintReason;
      RobotoRegularFontTextView tvComplaintReason = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintReason == null) {
        break missingId;
      }

      id = R.id.tvComplaintScreenShot;
      RobotoRegularFontTextView tvComplaintScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintScreenShot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RobotoRegularFontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The id here is tv_djs; the field it fills is tvDjs.
      id = R.id.tv_djs;
      RobotoRegularFontTextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tvHandleResult;
      RobotoMediumFontTextView tvHandleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleResult == null) {
        break missingId;
      }

      id = R.id.tvHandleTime;
      RobotoRegularFontTextView tvHandleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleTime == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      RobotoRegularFontTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tvReason;
      RobotoRegularFontTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRenterSubmitApply;
      RobotoMediumFontTextView tvRenterSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvRenterSubmitApply == null) {
        break missingId;
      }

      id = R.id.tvRenterSubmitTime;
      RobotoRegularFontTextView tvRenterSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRenterSubmitTime == null) {
        break missingId;
      }

      id = R.id.tvReturnMoney;
      RobotoRegularFontTextView tvReturnMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMoney == null) {
        break missingId;
      }

      id = R.id.tvServiceReply;
      RobotoRegularFontTextView tvServiceReply = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceReply == null) {
        break missingId;
      }

      id = R.id.tvWaiToHandle;
      RobotoMediumFontTextView tvWaiToHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiToHandle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the root is a
      // LinearLayout, so a root of another type throws ClassCastException here even though all
      // children were found.
      return new UserActivityRentOrderDetailBinding((LinearLayout) rootView, complaintContainer,
          complaintExpand, complaintReason, complaintScreenshotRV, content, handleResult,
          iconProgress, ivComplaintStatusIcon, ivRenterSubmitApply, layoutOrderInfoBinding, line2,
          loadMoreContainer, orderScrollView, reason, rentOrderComplaintId, rentOrderStatus,
          rentOrderStatus2, rentingStatusContainer, rentingStatusContainer2, returnMoney,
          serviceReply, titleBar, tvComplaintReason, tvComplaintScreenShot, tvContent, tvDjs,
          tvHandleResult, tvHandleTime, tvLoadMore, tvReason, tvRenterSubmitApply,
          tvRenterSubmitTime, tvReturnMoney, tvServiceReply, tvWaiToHandle);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName gives the
    // package:type/entry form, for example "<package>:id/complaintExpand", which becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull promise; a caller that wants
    // to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserActivityRentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. The parent still supplies layout params for
    // the root, and bind receives the inflated root itself; with attachToRoot true, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.user_activity_rent_order_detail, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }
}
