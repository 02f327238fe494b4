/*
 * Gives typed access to the views of the order complaint layout: the complaint text input, the
 * reason row, the picture list, the title bar and the submit button. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind resolves twelve required children by
 * id, one after another. If all of them exist, it wraps them with the root in an immutable
 * binding; the first one absent ends the search with a NullPointerException that names its
 * resource.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * The private constructor means bind is the only way to get an instance.
 */
public final class ActivityOrderComplaintBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root tag must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etComplaintContent;

  @NonNull
  public final BLConstraintLayout llReason;

  /**
   * A ConstraintLayout Barrier is a helper view, but it still has an id, so it must be present
   * like any visible child.
   */
  @NonNull
  public final Barrier reasonBarrier;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChooseComplaintReason;

  @NonNull
  public final TextView tvContentLimit;

  @NonNull
  public final TextView tvIWantComplaint;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvUploadEquipment;

  /**
   * Called only from bind once every argument is known to be non-null; the order of the parameters
   * must match the order of the arguments there.
   */
  private ActivityOrderComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etComplaintContent, @NonNull BLConstraintLayout llReason,
      @NonNull Barrier reasonBarrier, @NonNull RecyclerView rvPics, @NonNull TitleBar titleBar,
      @NonNull TextView tvChooseComplaintReason, @NonNull TextView tvContentLimit,
      @NonNull TextView tvIWantComplaint, @NonNull TextView tvReasonContent,
      @NonNull TextView tvReasonTitle, @NonNull BLTextView tvSubmit,
      @NonNull TextView tvUploadEquipment) {
    this.rootView = rootView;
    this.etComplaintContent = etComplaintContent;
    this.llReason = llReason;
    this.reasonBarrier = reasonBarrier;
    this.rvPics = rvPics;
    this.titleBar = titleBar;
    this.tvChooseComplaintReason = tvChooseComplaintReason;
    this.tvContentLimit = tvContentLimit;
    this.tvIWantComplaint = tvIWantComplaint;
    this.tvReasonContent = tvReasonContent;
    this.tvReasonTitle = tvReasonTitle;
    this.tvSubmit = tvSubmit;
    this.tvUploadEquipment = tvUploadEquipment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so any root-tag attributes that need a parent's LayoutParams are
   * dropped.
   */
  @NonNull
  public static ActivityOrderComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToParent is honoured by the explicit
    // addView below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_order_complaint, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose descendants carry these ids can be bound, including one inflated elsewhere.
   */
  @NonNull
  public static ActivityOrderComplaintBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets each miss jump straight to the error path while id keeps the last id
    // searched. If rv_pics is missing, the searches for et_complaint_content, ll_reason and
    // reason_barrier pass, and the error reports R.id.rv_pics.
    missingId: {
      // The ids mix snake_case and camelCase, and the fields use the camelCase forms, so searching
      // the layout by field name will not find ids like et_complaint_content.
      id = R.id.et_complaint_content;
      BLEditText etComplaintContent = ViewBindings.findChildViewById(rootView, id);
      if (etComplaintContent == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      BLConstraintLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.reason_barrier;
      Barrier reasonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reasonBarrier == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_complaint_reason;
      TextView tvChooseComplaintReason = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseComplaintReason == null) {
        break missingId;
      }

      id = R.id.tvContentLimit;
      TextView tvContentLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLimit == null) {
        break missingId;
      }

      id = R.id.tv_i_want_complaint;
      TextView tvIWantComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvIWantComplaint == null) {
        break missingId;
      }

      id = R.id.tv_reason_content;
      TextView tvReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_upload_equipment;
      TextView tvUploadEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadEquipment == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned views.
      return new ActivityOrderComplaintBinding((LinearLayout) rootView, etComplaintContent,
          llReason, reasonBarrier, rvPics, titleBar, tvChooseComplaintReason, tvContentLimit,
          tvIWantComplaint, tvReasonContent, tvReasonTitle, tvSubmit, tvUploadEquipment);
    }
    // The resource name is in the package:type/entry form, which identifies the missing id without
    // a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
